/*
 * Stores a list of strings as one comma-joined text value, for example ["1","2"] as "1,2"; items
 * containing commas would split on decode.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

object ApartmentHouseFloorNumbersAdapter : ColumnAdapter<List<String>, String> {
  override fun decode(databaseValue: String): List<String> {
    // Without this check, splitting a blank string would give a one-item list holding an empty
    // string.
    return if (databaseValue.isBlank()) {
      emptyList()
    } else {
      databaseValue.split(",")
    }
  }

  override fun encode(value: List<String>): String {
    return value.joinToString(",")
  }
}
