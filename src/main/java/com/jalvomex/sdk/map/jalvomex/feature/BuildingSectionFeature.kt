/*
 * Wraps a MapboxFeature as one section of a building and reads five required attributes through
 * HouseFeatureKeys. If any attribute is missing, the constructor throws MapInvalidFeatureException
 * naming that field, so every constructed section holds all its values.
 */
package com.jalvomex.sdk.map.jalvomex.feature

import com.jalvomex.sdk.map.MapFeature
import com.jalvomex.sdk.map.exception.MapInvalidFeatureException
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

class BuildingSectionFeature(mapboxFeature: MapboxFeature) : MapFeature(mapboxFeature) {

    val buildingId: Int
    val houseId: Long
    val height: Int
    val salesStatus: String
    val hasRealty: Boolean

    init {
        // The buildingId, salesStatus and hasRealty keys in HouseFeatureKeys hold the same strings
        // as those in BuildingFeatureKeys.
        buildingId = mapboxFeature.getNumberAttribute(HouseFeatureKeys.BUILDING_ID)?.toInt()
            ?: throw MapInvalidFeatureException("buildingId is null")

        // houseId is widened to Long, unlike buildingId, which is narrowed to Int.
        houseId = mapboxFeature.getNumberAttribute(HouseFeatureKeys.HOUSE_ID)?.toLong()
            ?: throw MapInvalidFeatureException("houseId is null")

        // height is truncated to a whole number, so 24.6 becomes 24.
        height = mapboxFeature.getNumberAttribute(HouseFeatureKeys.HEIGHT)?.toInt()
            ?: throw MapInvalidFeatureException("height is null")

        salesStatus = mapboxFeature.getStringAttribute(HouseFeatureKeys.SALES_STATUS)
            ?: throw MapInvalidFeatureException("salesStatus is null")

        hasRealty = mapboxFeature.getBooleanAttribute(HouseFeatureKeys.HAS_REALTY)
            ?: throw MapInvalidFeatureException("hasRealty is null")
    }
}
