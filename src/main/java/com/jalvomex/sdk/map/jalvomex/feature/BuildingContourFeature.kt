/*
 * Turns a raw MapboxFeature into a building contour with typed fields. It reads four required
 * attributes by their BuildingFeatureKeys names. Construction throws MapInvalidFeatureException if
 * any attribute is absent, so an instance that exists has every field filled.
 */
package com.jalvomex.sdk.map.jalvomex.feature

import com.jalvomex.sdk.map.MapFeature
import com.jalvomex.sdk.map.exception.MapInvalidFeatureException
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

class BuildingContourFeature(mapboxFeature: MapboxFeature) : MapFeature(mapboxFeature) {

    val buildingId: Int
    val salesStatus: String
    val has3dHouses: Boolean
    val hasRealty: Boolean

    /**
     * The checks run in declaration order, so the exception message names the first missing
     * attribute only.
     */
    init {
        // The number is narrowed with toInt, which drops any fraction: 12.7 becomes 12.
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
