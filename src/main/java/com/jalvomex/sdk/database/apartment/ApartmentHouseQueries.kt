/*
 * Declares reads by one id or by many ids, plus an insert, for apartment house rows. The mapper
 * receives construction and sales status already typed as ConstructionStatus and DeveloperOffer,
 * not as text. Floor count and completion year and quarter may be null.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ApartmentHouseQueries : Transacter {
  public fun <T : Any> getApartmentHouse(houseId: Int, mapper: (
    apartmentHouseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?,
  ) -> T): Query<T>

  public fun getApartmentHouse(houseId: Int): Query<DbApartmentHouse>

  /**
   * The returned Query runs only when executed, so one built Query can be executed again to read
   * fresh rows.
   */
  public fun <T : Any> getApartmentHouses(ids: Collection<Int>, mapper: (
    apartmentHouseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?,
  ) -> T): Query<T>

  public fun getApartmentHouses(ids: Collection<Int>): Query<DbApartmentHouse>

  public fun insertApartmentHouse(library_: DbApartmentHouse)
}
