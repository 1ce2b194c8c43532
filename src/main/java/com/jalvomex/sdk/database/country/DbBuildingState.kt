/*
 * Row type for a building's state: favorite flag, update date and optional date it was favorited.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class DbBuildingState(
  val stateBuildingId: Long,
  val isFavorite: Boolean,
  val updateDate: Date,
  val addToFavoriteDate: Date?
) {
  /**
   * Supplies SQLDelight column adapters that map both Date fields to Long columns.
   */
  class Adapter(
    val updateDateAdapter: ColumnAdapter<Date, Long>,
    val addToFavoriteDateAdapter: ColumnAdapter<Date, Long>,
  )
}
