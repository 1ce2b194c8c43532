/*
 * Flat row for one search history entry. It carries the picked result's type and the date it was
 * picked, plus column groups for a geo object, a developer and a building. The row itself keeps no
 * rule about which group is filled for a given type.
 */
package com.jalvomex.sdk.database.country

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.search.SearchResultType
import java.util.Date
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Every group column is nullable, so callers must null-check before reading any of them.
 */
data class DbJoinedSearchHistory(

    val searchResultType: SearchResultType,
    val searchResultPickedDate: Date,

    // Geo object
    val geoObjectId: Long?,
    val parentGeoObjectId: Long?,
    val geoObjectLngLat: LngLatDefinable?,
    val geoObjectCategory: GeoObject.Category?,
    val geoObjectName: String?,
    val geoObjectGenitiveName: String?,
    val geoObjectPrepositionName: String?,
    val geoObjectDescription: String?,

    // Developer
    val developerId: Long?,
    val developerName: String?,
    val developerImageUrl: String?,

    // Building
    val buildingId: Long?,
    val buildingGeoObjectId: Long?,
    val buildingMinPriceSqm: Long?,
    val buildingDeveloperOffer: String?,
    val buildingName: String?,
    val buildingAddress: String?,
    val buildingPriceVisible: Boolean?,
    val buildingUpdateDate: Date?
)
