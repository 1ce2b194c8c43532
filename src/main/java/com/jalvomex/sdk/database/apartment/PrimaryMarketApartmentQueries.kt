/*
 * Declares the queries for primary-market apartment rows: lookups by a set of ids or by layout id,
 * each returned as a Query of DbPrimaryMarketApartment or of a caller-mapped type, plus an insert.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface PrimaryMarketApartmentQueries : Transacter {
  public fun getPrimaryMarketApartments(ids: Collection<Int>): Query<DbPrimaryMarketApartment>

  /**
   * The mapper receives every column in table order, all non-null, and its result becomes each
   * emitted row.
   */
  public fun <T : Any> getPrimaryMarketApartments(ids: Collection<Int>, mapper: (
    primaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    layoutId: Int,
    totalArea: Double,
    floor: Int,
    roomAmount: Int,
    apartmentBuildingId: Int
  ) -> T): Query<T>

  public fun getPrimaryMarketApartment(layoutId: Int): Query<DbPrimaryMarketApartment>

  public fun <T : Any> getPrimaryMarketApartment(layoutId: Int, mapper: (
    primaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    layoutId: Int,
    totalArea: Double,
    floor: Int,
    roomAmount: Int,
    apartmentBuildingId: Int
  ) -> T): Query<T>

  public fun insertPrimaryMarketApartment(primaryMarketApartment: DbPrimaryMarketApartment)
}
