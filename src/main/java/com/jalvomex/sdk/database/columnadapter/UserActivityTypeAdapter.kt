/*
 * Stores a UserActivityType as its exact enum name. valueOf throws IllegalArgumentException for
 * any name the enum does not declare.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.useractivity.UserActivityType

object UserActivityTypeAdapter : ColumnAdapter<UserActivityType, String> {
  override fun decode(databaseValue: String): UserActivityType {
    return UserActivityType.valueOf(databaseValue)
  }

  override fun encode(value: UserActivityType): String {
    return value.name
  }
}
