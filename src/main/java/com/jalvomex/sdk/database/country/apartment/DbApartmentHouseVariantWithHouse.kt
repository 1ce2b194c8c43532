/*
 * Flattens one house variant and one apartment house into a single row, as a joined query returns
 * them: the first three fields match DbApartmentHouseVariant and the rest match DbApartmentHouse.
 */
package com.jalvomex.sdk.database.country.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

data class DbApartmentHouseVariantWithHouse(
    val layoutId: Long,
    val houseId: Long,
    val floorNumbers: List<String>,
    val apartmentHouseId: Long,
    val name: String,
    val constructionStatus: ConstructionStatus,
    val salesStatus: DeveloperOffer,
    val floorCount: Long?,
    val endYear: Long?,
    val endQuarter: Long?,
)
