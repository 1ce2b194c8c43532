/*
 * Wraps a MapboxFeature as a building point and reads the same four required attributes as the
 * contour feature, using the same keys. A missing attribute makes the constructor throw
 * MapInvalidFeatureException, so no partly filled instance can exist.
 */
package com.jalvomex.sdk.map.jalvomex.feature

import com.jalvomex.sdk.map.MapFeature
import com.jalvomex.sdk.map.exception.MapInvalidFeatureException
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

class BuildingPointFeature(mapboxFeature: MapboxFeature) : MapFeature(mapboxFeature) {

    val buildingId: Int
    val salesStatus: String
    val has3dHouses: Boolean
    val hasRealty: Boolean

    /**
     * Fields are assigned one after another, and a missing value throws before the later
     * attributes are read.
     */
    init {
        // toInt truncates a fractional id, so 42.9 becomes 42.
        buildingId = mapboxFeature.getNumberAttribute(BuildingFeatureKeys.BUILDING_ID)?.toInt()
            ?: throw MapInvalidFeatureException("buildingId is null")

        salesStatus = mapboxFeature.getStringAttribute(BuildingFeatureKeys.SALES_STATUS)
            ?: throw MapInvalidFeatureException("salesStatus is null")

        has3dHouses = mapboxFeature.getBooleanAttribute(BuildingFeatureKeys.HAS_3D_HOUSES)
            ?: throw MapInvalidFeatureException("has3dHouses is null")

        hasRealty = mapboxFeature.getBooleanAttribute(BuildingFeatureKeys.HAS_REALTY)
            ?: throw MapInvalidFeatureException("hasRealty is null")
    }
}
