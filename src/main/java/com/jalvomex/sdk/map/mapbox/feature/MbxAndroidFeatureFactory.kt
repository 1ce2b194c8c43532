/*
 * Builds a Mapbox Feature from a GeoJSON geometry and optional properties, converting each value
 * through createJsonPrimitive, and wraps the result in MbxAndroidFeature.
 */
package com.jalvomex.sdk.map.mapbox.feature

import com.google.gson.JsonObject
import com.jalvomex.sdk.map.extensions.toMapboxGeometry
import com.mapbox.geojson.Feature
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

public class MbxAndroidFeatureFactory : MapboxFeatureFactory {
    override fun createFeature(geometry: GeoJsonGeometry, properties: Map<String, Any?>?): MapboxFeature {
        val geo = geometry.toMapboxGeometry()
        val props = properties?.let {
            val jsonObject = JsonObject()
            // Because values go through createJsonPrimitive, a null value in the map throws,
            // unlike addAttribute, which stores JSON null.
            for ((key, value) in it) {
                jsonObject.add(key, createJsonPrimitive(value))
            }
            jsonObject
        }
        return MbxAndroidFeature(Feature.fromGeometry(geo, props))
    }
}
