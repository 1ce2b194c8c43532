/*
 * Declares SQLDelight queries over buildings and their per-building state. Reads return rows that
 * combine building columns with state columns (favorite flag, picked search date, update date),
 * either through a mapper or as DbBuildingWithState. Writes upsert buildings and states
 * separately, and set or clear the favorite flag and the picked search date.
 */
package com.jalvomex.sdk.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface BuildingQueries : Transacter {
  /**
   * building_id_ is a second building id column, placed after the building columns and before the
   * state columns. The trailing underscore keeps it apart from building_id.
   */
  fun <T : Any> getFavoriteBuildings(mapper: (
    building_id: Int,
    min_price_sqm: Int?,
    developer_offer: String,
    name: String,
    address: String?,
    is_airflight_available: Boolean,
    is_price_visible: Boolean,
    is_lead_form_available: Boolean,
    is_lead_phones_available: Boolean,
    label: String?,
    phones: String?,
    developers: String?,
    geo_object_id: Int?,
    building_id_: Int,
    is_favorite: Boolean,
    picked_search_result_date: Date?,
    update_date: Date
  ) -> T): Query<T>

  fun getFavoriteBuildings(): Query<DbBuildingWithState>

  fun <T : Any> getBuildingById(building_id: Int, mapper: (
    building_id: Int,
    min_price_sqm: Int?,
    developer_offer: String,
    name: String,
    address: String?,
    is_airflight_available: Boolean,
    is_price_visible: Boolean,
    is_lead_form_available: Boolean,
    is_lead_phones_available: Boolean,
    label: String?,
    phones: String?,
    developers: String?,
    geo_object_id: Int?,
    building_id_: Int,
    is_favorite: Boolean,
    picked_search_result_date: Date?,
    update_date: Date
  ) -> T): Query<T>

  fun getBuildingById(building_id: Int): Query<DbBuildingWithState>

  /**
   * limit caps how many rows are returned. picked_search_result_date holds the value written by
   * setBuildingSearchPickedDate.
   */
  fun <T : Any> getPreviousSearchedBuildings(limit: Long, mapper: (
    building_id: Int,
    min_price_sqm: Int?,
    developer_offer: String,
    name: String,
    address: String?,
    is_airflight_available: Boolean,
    is_price_visible: Boolean,
    is_lead_form_available: Boolean,
    is_lead_phones_available: Boolean,
    label: String?,
    phones: String?,
    developers: String?,
    geo_object_id: Int?,
    building_id_: Int,
    is_favorite: Boolean,
    picked_search_result_date: Date?,
    update_date: Date
  ) -> T): Query<T>

  fun getPreviousSearchedBuildings(limit: Long): Query<DbBuildingWithState>

  /**
   * Reads only the state columns for one building, so the favorite flag or update_date can be
   * checked without loading the building data.
   */
  fun <T : Any> getBuildingStateById(building_id: Int, mapper: (
    building_id: Int,
    is_favorite: Boolean,
    picked_search_result_date: Date?,
    update_date: Date
  ) -> T): Query<T>

  fun getBuildingStateById(building_id: Int): Query<DbBuildingState>

  /**
   * DbBuilding has no favorite or date fields, so those values are written only through
   * upsertBuildingState and the setters below.
   */
  fun upsertBuilding(DbBuilding: DbBuilding)

  fun upsertBuildingState(DbBuildingState: DbBuildingState)

  fun setBuildingFavoriteState(is_favorite: Boolean, building_id: Int)

  fun setBuildingSearchPickedDate(picked_search_result_date: Date, building_id: Int)

  /**
   * Sets the favorite flag on every id in the collection in one call, unlike
   * setBuildingFavoriteState, which takes a single id.
   */
  fun setBuildingsFavoriteState(is_favorite: Boolean, ids: Collection<Int>)

  fun clearPickedSearchBuildings()

  fun clearFavoriteBuildings()
}
