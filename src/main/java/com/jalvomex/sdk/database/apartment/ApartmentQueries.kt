/*
 * Declares queries over apartments, whose reads return joined rows (DbJoinedApartment) by one id,
 * by a collection of ids, or for favorites. There are separate writes for the apartment itself,
 * its favorite state and bulk favorite changes. The favorite state row holds just the id,
 * isFavorite and favoriteUpdatedAt, and getApartmentStateById reads it back on its own. Callers
 * that must change several of these together can wrap the calls in the Transacter's transaction
 * block.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

public interface ApartmentQueries : Transacter {
  /**
   * The mapper receives twenty columns in this fixed order. isFavorite and favoriteUpdatedAt
   * arrive non-null, while room, section, apartmentHouseId and the price and discount fields may
   * be null.
   */
  public fun <T : Any> getApartmentById(apartmentId: ApartmentId, mapper: (
    apartmentId: ApartmentId,
    apartmentType: ApartmentType,
    isFavorite: Boolean,
    favoriteUpdatedAt: Date,
    layoutId: Int,
    apartmentBuildingId: Int,
    bookingPrice: Double,
    apartmentState: Int,
    room: Int?,
    number: String,
    section: Date?,
    apartmentHouseId: Int?,
    floor: Int,
    price: Int?,
    square: Int,
    priceRegular: Int?,
    pricePerMetre: Double?,
    discountedPrice: Int?,
    discountSum: Int?,
    subventionsSum: Int?
  ) -> T): Query<T>

  public fun getApartmentById(apartmentId: ApartmentId): Query<DbJoinedApartment>

  public fun <T : Any> getApartmentsByIds(ids: Collection<ApartmentId>, mapper: (
    apartmentId: ApartmentId,
    apartmentType: ApartmentType,
    isFavorite: Boolean,
    favoriteUpdatedAt: Date,
    layoutId: Int,
    apartmentBuildingId: Int,
    bookingPrice: Double,
    apartmentState: Int,
    room: Int?,
    number: String,
    section: Date?,
    apartmentHouseId: Int?,
    floor: Int,
    price: Int?,
    square: Int,
    priceRegular: Int?,
    pricePerMetre: Double?,
    discountedPrice: Int?,
    discountSum: Int?,
    subventionsSum: Int?
  ) -> T): Query<T>

  public fun getApartmentsByIds(ids: Collection<ApartmentId>): Query<DbJoinedApartment>

  /**
   * Takes no filter argument, unlike the id-based reads, but hands each row to the mapper in the
   * same twenty-column order.
   */
  public fun <T : Any> getFavoriteApartments(mapper: (
    apartmentId: ApartmentId,
    apartmentType: ApartmentType,
    isFavorite: Boolean,
    favoriteUpdatedAt: Date,
    layoutId: Int,
    apartmentBuildingId: Int,
    bookingPrice: Double,
    apartmentState: Int,
    room: Int?,
    number: String,
    section: Date?,
    apartmentHouseId: Int?,
    floor: Int,
    price: Int?,
    square: Int,
    priceRegular: Int?,
    pricePerMetre: Double?,
    discountedPrice: Int?,
    discountSum: Int?,
    subventionsSum: Int?
  ) -> T): Query<T>

  public fun getFavoriteApartments(): Query<DbJoinedApartment>

  /**
   * Reads only the three state columns, which is enough to check or show a favorite flag without
   * loading the joined row.
   */
  public fun <T : Any> getApartmentStateById(apartmentId: ApartmentId, mapper: (
    apartmentId: ApartmentId,
    isFavorite: Boolean,
    favoriteUpdatedAt: Date,
  ) -> T): Query<T>

  public fun getApartmentStateById(apartmentId: ApartmentId): Query<DbApartmentState>

  /**
   * DbApartment carries only the id and type, so the joined price, floor and layout columns are
   * not written here.
   */
  public fun upsertApartment(library_: DbApartment)

  public fun setApartmentFavoriteState(isFavorite: Boolean, apartmentId: ApartmentId)

  /**
   * Applies one isFavorite value to every id in the collection with a single call.
   */
  public fun setApartmentsFavoriteState(isFavorite: Boolean, ids: Collection<ApartmentId>)

  public fun clearFavoriteApartments()

  /**
   * Writes the full state row, including favoriteUpdatedAt, which the two setters above do not
   * take as an argument.
   */
  public fun upsertApartmentState(library_: DbApartmentState)
}
