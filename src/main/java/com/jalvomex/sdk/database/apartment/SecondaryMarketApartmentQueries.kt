/*
 * Declares the queries for secondary-market apartment rows: fetching by a set of ids or by one id,
 * either as DbSecondaryMarketApartment or through a caller mapper, and inserting a row.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

public interface SecondaryMarketApartmentQueries : Transacter {
  public fun getSecondaryMarketApartments(ids: Collection<Int>): Query<DbSecondaryMarketApartment>

  /**
   * Layout, area, floor, room count, url and update date may be null here, while the three prices
   * are non-null.
   */
  public fun <T : Any> getSecondaryMarketApartments(ids: Collection<Int>, mapper: (
    secondaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    layoutId: Int?,
    totalArea: Double?,
    floor: Int?,
    roomAmount: Int?,
    url: String?,
    updatedAt: Date?,
    primaryPrice: Int,
    secondaryPrice: Int,
    rentPrice: Int
  ) -> T): Query<T>

  /**
   * Returns a Query even for one id, so the caller picks how to read the result.
   */
  public fun getSecondaryMarketApartment(secondaryMarketApartmentId: Int):
      Query<DbSecondaryMarketApartment>

  public fun <T : Any> getSecondaryMarketApartment(secondaryMarketApartmentId: Int, mapper: (
    secondaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    layoutId: Int?,
    totalArea: Double?,
    floor: Int?,
    roomAmount: Int?,
    url: String?,
    updatedAt: Date?,
    primaryPrice: Int,
    secondaryPrice: Int,
    rentPrice: Int
  ) -> T): Query<T>

  public fun insetSecondaryMarketApartment(secondaryMarketApartment: DbSecondaryMarketApartment)
}
