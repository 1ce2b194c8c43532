/*
 * Declares SQLDelight queries for per-building airflight content, where each row carries a
 * language and an expires_at date. Reads return rows through a caller mapper or as
 * DbBuildingAirflight, and writes go through an upsert of a whole row.
 */
package com.jalvomex.sdk.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface BuildingAirflightQueries : Transacter {
  fun <T : Any> getBuildingAirflight(building_id: Int, mapper: (
    building_id: Int,
    language: String,
    content: String,
    expires_at: Date,
    is_price_differs_on_site: Boolean
  ) -> T): Query<T>

  fun getBuildingAirflight(building_id: Int): Query<DbBuildingAirflight>

  /**
   * Takes a collection of ids, so several buildings are read in one query. The mapper receives the
   * columns in the listed order.
   */
  fun <T : Any> getBuildingsAirflights(building_ids: Collection<Int>, mapper: (
    building_id: Int,
    language: String,
    content: String,
    expires_at: Date,
    is_price_differs_on_site: Boolean
  ) -> T): Query<T>

  fun getBuildingsAirflights(building_ids: Collection<Int>): Query<DbBuildingAirflight>

  fun upsertBuildingAirflight(DbBuildingAirflight: DbBuildingAirflight)
}
