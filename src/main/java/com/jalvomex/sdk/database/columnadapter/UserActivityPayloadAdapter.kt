/*
 * Maps UserActivityPayload to and from its wrapped text unchanged, so any string round-trips as
 * is.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

object UserActivityPayloadAdapter : ColumnAdapter<UserActivityPayload, String> {
  override fun decode(databaseValue: String): UserActivityPayload {
    return UserActivityPayload(databaseValue)
  }

  override fun encode(value: UserActivityPayload): String {
    return value.value
  }
}
