/*
 * Flat row combining a layout-house variant with columns of the house itself, such as its name,
 * construction and sales status, and planned completion.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

data class DbApartmentHouseVariantWithHouse(
    val layoutId: Int,
    val houseId: Int,
    val floorNumbers: List<String>,
    val apartmentHouseId: Int,
    val name: String,
    val constructionStatus: ConstructionStatus,
    val salesStatus: DeveloperOffer,
    val floorCount: Int?,
    val endYear: Int?,
    val endQuarter: Int?
) {
    override fun toString(): String = """
  |DbApartmentHouseVariantWithHouse [
  |  layoutId: $layoutId
  |  houseId: $houseId
  |  floorNumbers: $floorNumbers
  |  apartmentHouseId: $apartmentHouseId
  |  name: $name
  |  constructionStatus: $constructionStatus
  |  salesStatus: $salesStatus
  |  floorCount: $floorCount
  |  endYear: $endYear
  |  endQuarter: $endQuarter
  |]
  """.trimMargin()
}
