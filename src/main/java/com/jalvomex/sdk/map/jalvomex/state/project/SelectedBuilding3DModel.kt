/*
 * Describes the 3D model placed for a selected building and turns it into a GeoJSON source with
 * one feature. The feature is a point at coordinates. Its properties carry the building id, a
 * model id derived through MainMapProject3DModelLayer, a rotation triple and a scale triple.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer

import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asRadians
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint

class SelectedBuilding3DModel(
    val buildingId: Int,
    val url: String,
    val coordinates: LngLatDefinable,
    val scale: Double,
    val rotationY: Double
) {

    /**
     * Rotation is set only on the third axis, from the negated rotationY, while the scale is the
     * same on all three axes.
     */
    fun toGeoJsonSourceData(
        featureFactory: MapboxFeatureFactory
    ): GeoJsonSourceData = GeoJsonFeaturesSourceData(
        listOf(
            featureFactory.createFeature(
                geometry = GeoJsonPoint(coordinates),
                properties = mapOf(
                    "buildingId" to buildingId,
                    "building-3d-model" to MainMapProject3DModelLayer.buildingModelId(buildingId),
                    "building-3d-model-rotation" to listOf(0.0, 0.0, -rotationY.asRadians().toDegrees().value),
                    "building-3d-model-scale" to listOf(scale, scale, scale)
                )
            )
        )
    )

}
