/*
 * Holds one primary-market apartment row as an immutable data class, where price, area and
 * unitTypeId may be null.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.squareup.sqldelight.ColumnAdapter

data class DbPrimaryMarketApartment(
    val layoutId: Int,
    val apartmentId: ApartmentId,
    val price: Int?,
    val area: Double?,
    val buildingId: Int,
    val unitTypeId: Int?,
    val imageId: Int
) {
    override fun toString(): String = """
  |DbPrimaryMarketApartment [
  |  layoutId: $layoutId
  |  apartmentId: $apartmentId
  |  price: $price
  |  area: $area
  |  buildingId: $buildingId
  |  unitTypeId: $unitTypeId
  |  imageId: $imageId
  |]
  """.trimMargin()

    /**
     * Carries the SQLDelight ColumnAdapter that converts apartmentId to and from a String column
     * value.
     */
    class Adapter(val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>)
}
