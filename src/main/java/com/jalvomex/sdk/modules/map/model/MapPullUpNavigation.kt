/*
 * Closed set of pull-up targets: Hide, or a building, geo, realty or OSM house keyed by id; only
 * OSMHouse uses Long ids and nullable extras.
 */
package com.jalvomex.sdk.modules.map.model

sealed class MapPullUpNavigation {
    data object Hide : MapPullUpNavigation()
    data class BuildingPromo(val buildingId: Int) : MapPullUpNavigation()
    data class BuildingApartments(val buildingId: Int) : MapPullUpNavigation()
    data class Geo(val geoId: Int) : MapPullUpNavigation()
    data class Realty(val realtyId: Int) : MapPullUpNavigation()
    data class OSMHouse(val osmId: Long, val houseId: Long?, val address: String?) : MapPullUpNavigation()
}
