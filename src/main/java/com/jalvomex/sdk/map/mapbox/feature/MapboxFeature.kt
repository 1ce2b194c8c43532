/*
 * Declares a map feature that any backing map library can implement. It exposes an optional
 * identifier and geometry, reads attributes either untyped or as number, boolean or string, lets
 * attributes be added, and converts the feature to a GeoJSON feature.
 */
package com.jalvomex.sdk.map.mapbox.feature

import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

public interface MapboxFeature {
    public val identifier: String?
    public val geometry: GeoJsonGeometry?
    public fun getAttribute(key: String): Any?
    public fun getNumberAttribute(key: String): Double?
    public fun getBooleanAttribute(key: String): Boolean?
    public fun getStringAttribute(key: String): String?
    public fun hasAttribute(key: String): Boolean
    public fun addAttribute(key: String, value: Any?)
    public fun toGeoJsonFeature(): GeoJsonFeature
}
