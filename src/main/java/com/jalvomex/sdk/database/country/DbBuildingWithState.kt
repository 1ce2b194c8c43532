/*
 * Holds one flat database row joining a building's own columns with its state fields: favorite
 * flag, update date and optional favorite date.
 */
package com.jalvomex.sdk.database.country

import java.util.Date

/**
 * Labels, phones and developers stay as nullable JSON text rather than lists, so readers must
 * handle null and parse them.
 */
data class DbBuildingWithState(
    val buildingId: Long,
    val minPriceSqm: Long?,
    val developerOffer: String,
    val name: String,
    val address: String?,
    val isAirflightAvailable: Boolean,
    val isPriceVisible: Boolean,
    val isLeadFormAvailable: Boolean,
    val isLeadPhonesAvailable: Boolean,
    val labelsJsonString: String?,
    val phonesJsonString: String?,
    val developersJsonString: String?,
    val geoObjectId: Long?,
    val stateBuildingId: Long,
    val isFavorite: Boolean,
    val updateDate: Date,
    val addToFavoriteDate: Date?,
)
