/*
 * Holds one layout's price, area, visibility flags and raw unit and building JSON, together with
 * its favorite flag and update date.
 */
package com.jalvomex.sdk.database.country

import java.util.Date

data class DbLayoutWithState(
  val layoutId: Long,
  val imageId: Long,
  val price: Long?,
  val area: Double?,
  val isPriceVisible: Boolean,
  val isLayoutsVisible: Boolean,
  val unitJsonString: String?,
  val buildingJsonString: String?,
  val stateLayoutId: Long,
  val isFavorite: Boolean,
  val updateDate: Date,
)
