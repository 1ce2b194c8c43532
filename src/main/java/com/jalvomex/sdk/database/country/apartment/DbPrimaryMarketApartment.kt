/*
 * Represents a primary-market apartment row; price, area and unit type may be null.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId

data class DbPrimaryMarketApartment(
  val layoutId: Long,
  val apartmentId: ApartmentId,
  val price: Long?,
  val area: Double?,
  val buildingId: Long,
  val unitTypeId: Long?,
  val imageId: Long,
) {
  /**
   * Bundles the SQLDelight column adapter that maps ApartmentId to a stored String.
   */
  class Adapter(
    val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
  )
}
