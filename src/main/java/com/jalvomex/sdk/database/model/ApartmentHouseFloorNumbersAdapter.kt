/*
 * Stores floor labels as one comma-joined string; an empty list encodes to an empty string and
 * reads back as an empty list.
 */
package com.jalvomex.sdk.database.model

import com.squareup.sqldelight.ColumnAdapter

object ApartmentHouseFloorNumbersAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> {
        // Without this, splitting an empty string would yield a list holding one empty label.
        if (databaseValue.isBlank()) return emptyList()
        return databaseValue.split(",")
    }

    override fun encode(value: List<String>): String {
        return value.joinToString(",")
    }
}
