/*
 * Wraps a Mapbox GeoJsonSource and replaces its contents with GeoJsonSourceData. The update is
 * chosen by the data's runtime type: empty, a single geometry, or a list of features.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.GeoJsonGeometrySourceData
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.extensions.toMapboxFeature
import com.jalvomex.sdk.map.extensions.toMapboxGeometry
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class MbxAndroidGeoJsonSource(
    private val geoJsonSource: GeoJsonSource
) : MbxAndroidSource(geoJsonSource), MapboxGeoJsonSource {

    override fun setSourceData(data: GeoJsonSourceData) {
        when (data) {
            is GeoJsonSourceData.Empty -> {
                // Sets an empty feature collection instead of leaving the old data in place, so
                // Empty clears the source.
                geoJsonSource.featureCollection(FeatureCollection.fromFeatures(emptyArray<Feature>()))
            }

            is GeoJsonGeometrySourceData -> {
                geoJsonSource.geometry(data.geoJsonGeometry.toMapboxGeometry())
            }

            is GeoJsonFeaturesSourceData -> {
                // Each feature passes through toGeoJsonFeature and then toMapboxFeature, keeping
                // input order. An empty list gives the same result as Empty.
                geoJsonSource.featureCollection(
                    FeatureCollection.fromFeatures(
                        data.features.map { feature ->
                            feature.toGeoJsonFeature().toMapboxFeature()
                        }
                    )
                )
            }
        }
    }
}
