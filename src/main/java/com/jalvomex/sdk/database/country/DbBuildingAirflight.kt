/*
 * Row type for a building's airflight media: video and cover URLs, an optional date and a reverted
 * flag.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class DbBuildingAirflight(
  val airflightBuildingId: Long,
  val videoUrl: String,
  val coverUrl: String,
  val date: Date?,
  val isReverted: Boolean
) {
  /**
   * Supplies the SQLDelight column adapters for the URL strings and for mapping the Date to a Long
   * column.
   */
  class Adapter(
    val videoUrlAdapter: ColumnAdapter<String, String>,
    val coverUrlAdapter: ColumnAdapter<String, String>,
    val dateAdapter: ColumnAdapter<Date, Long>,
  )
}
