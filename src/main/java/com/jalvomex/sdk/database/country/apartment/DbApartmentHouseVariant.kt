/*
 * Links a layout ID to a house ID and keeps that variant's floor numbers as strings.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter

data class DbApartmentHouseVariant(
    val layoutId: Long,
    val houseId: Long,
    val floorNumbers: List<String>,
) {
    /**
     * The floor list is stored in a single String column through this adapter.
     */
    class Adapter(
        val floorNumbersAdapter: ColumnAdapter<List<String>, String>,
    )
}
