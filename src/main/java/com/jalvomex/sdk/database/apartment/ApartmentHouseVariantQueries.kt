/*
 * Declares reads that join apartment house variants to their houses. Each mapper gets the three
 * variant columns (layoutId, apartmentHouseId, the layout group strings) followed by the seven
 * house columns. The same values make up a DbApartmentHouseVariantWithHouse row. Inserts write
 * only the variant part, so the house columns are stored through
 * ApartmentHouseQueries.insertApartmentHouse.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ApartmentHouseVariantQueries : Transacter {
  /**
   * The layoutId parameter filters the lookup, and the mapper's first argument, also called
   * layoutId, is a column of each result row.
   */
  public fun <T : Any> getApartmentHouseVariants(layoutId: Int, mapper: (
    layoutId: Int,
    apartmentHouseId: Int,
    layoutGroupsDbStrings: List<String>,
    houseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?,
  ) -> T): Query<T>

  public fun getApartmentHouseVariants(layoutId: Int): Query<DbApartmentHouseVariantWithHouse>

  public fun <T : Any> getApartmentsHouseVariants(ids: Collection<Int>, mapper: (
    layoutId: Int,
    apartmentHouseId: Int,
    layoutGroupsDbStrings: List<String>,
    houseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?,
  ) -> T): Query<T>

  public fun getApartmentsHouseVariants(ids: Collection<Int>): Query<DbApartmentHouseVariantWithHouse>

  /**
   * DbApartmentHouseVariant carries no house fields, unlike the joined rows that the reads return.
   */
  public fun insertApartmentHouseVariant(library_: DbApartmentHouseVariant)
}
