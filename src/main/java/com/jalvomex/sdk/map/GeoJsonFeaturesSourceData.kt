/*
 * GeoJSON source payload made of a list of Mapbox features.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

class GeoJsonFeaturesSourceData(val features: List<MapboxFeature>) : GeoJsonSourceData()
