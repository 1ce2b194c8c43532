/*
 * Abstracts building a map feature from a GeoJSON geometry and an optional map of properties.
 */
package com.jalvomex.sdk.map.mapbox.feature

import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

public interface MapboxFeatureFactory {
    public fun createFeature(geometry: GeoJsonGeometry, properties: Map<String, Any?>? = null): MapboxFeature
}
