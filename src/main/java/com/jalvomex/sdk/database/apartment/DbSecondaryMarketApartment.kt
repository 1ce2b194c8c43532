/*
 * Holds one secondary-market apartment row. Price, area and createTime are required, while floor,
 * apartment number, address, building, house and unit type may be null.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

data class DbSecondaryMarketApartment(
    val secondaryMarketApartmentId: Int,
    val apartmentId: ApartmentId,
    val price: Int,
    val area: Double,
    val floorNumber: Int?,
    val apartmentNumber: Int?,
    val address: String?,
    val createTime: Date,
    val buildingId: Int?,
    val houseId: Int?,
    val unitTypeId: Int?
) {
    /**
     * Null fields print as the text null.
     */
    override fun toString(): String = """
  |DbSecondaryMarketApartment [
  |  secondaryMarketApartmentId: $secondaryMarketApartmentId
  |  apartmentId: $apartmentId
  |  price: $price
  |  area: $area
  |  floorNumber: $floorNumber
  |  apartmentNumber: $apartmentNumber
  |  address: $address
  |  createTime: $createTime
  |  buildingId: $buildingId
  |  houseId: $houseId
  |  unitTypeId: $unitTypeId
  |]
  """.trimMargin()

    /**
     * Supplies the SQLDelight ColumnAdapters that map apartmentId to a String column and
     * createTime to a Long column.
     */
    class Adapter(
        val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val createTimeAdapter: ColumnAdapter<Date, Long>
    )
}
