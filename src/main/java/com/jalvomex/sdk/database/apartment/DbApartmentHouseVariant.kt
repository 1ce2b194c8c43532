/*
 * Row linking a layout to a house, with the floors it appears on.
 */
package com.jalvomex.sdk.database.apartment

import com.squareup.sqldelight.ColumnAdapter

data class DbApartmentHouseVariant(
    val layoutId: Int,
    val houseId: Int,
    val floorNumbers: List<String>
) {

    override fun toString(): String = """
  |DbApartmentHouseVariant [
  |  layoutId: $layoutId
  |  houseId: $houseId
  |  floorNumbers: $floorNumbers
  |]
  """.trimMargin()

    /**
     * Converts the floor list to and from its single string column.
     */
    class Adapter(
        val floorNumbersAdapter: ColumnAdapter<List<String>, String>
    )
}
