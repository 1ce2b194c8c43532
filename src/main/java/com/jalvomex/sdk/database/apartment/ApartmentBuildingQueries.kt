/*
 * Declares the read and insert operations for apartment building rows. Each read comes in two
 * forms: one passes the four columns, in order, to a caller mapper, and the other returns
 * DbApartmentBuilding rows. Transacter lets several calls run in one transaction.
 */
package com.jalvomex.sdk.database.apartment

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ApartmentBuildingQueries : Transacter {
  public fun <T : Any> getApartmentBuilding(buildingId: Int, mapper: (
    apartmentBuildingId: Int,
    name: String,
    address: String?,
    developersJsonString: String?,
  ) -> T): Query<T>

  public fun getApartmentBuilding(buildingId: Int): Query<DbApartmentBuilding>

  public fun <T : Any> getApartmentBuildings(ids: Collection<Int>, mapper: (
    apartmentBuildingId: Int,
    name: String,
    address: String?,
    developersJsonString: String?,
  ) -> T): Query<T>

  public fun getApartmentBuildings(ids: Collection<Int>): Query<DbApartmentBuilding>

  /**
   * Takes the whole row, with address and developer JSON allowed to be null.
   */
  public fun insertApartmentBuilding(library_: DbApartmentBuilding)
}
