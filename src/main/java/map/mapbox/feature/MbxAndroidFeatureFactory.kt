/*
 * Builds a Mapbox-backed MapboxFeature from a GeoJSON geometry and an optional property map. The
 * geometry is converted to Mapbox's type, and each property goes through createJsonPrimitive. A
 * null map gives the feature null properties, while an empty map gives it an empty JsonObject.
 */
package map.mapbox.feature

import com.google.gson.JsonObject
import com.jalvomex.sdk.map.extensions.toMapboxGeometry
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.mapbox.geojson.Feature
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

class MbxAndroidFeatureFactory : MapboxFeatureFactory {
    override fun createFeature(
        geometry: GeoJsonGeometry,
        properties: Map<String, Any>?
    ): MapboxFeature =
        MbxAndroidFeature(
            Feature.fromGeometry(
                geometry.toMapboxGeometry(),
                properties?.let { map ->
                    JsonObject().apply {
                        map.forEach { (propertyName, propertyValue) ->
                            add(propertyName, createJsonPrimitive(propertyValue))
                        }
                    }
                }
            )
        )
}
