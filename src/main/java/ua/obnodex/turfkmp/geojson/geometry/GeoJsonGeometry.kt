package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.Serializable

/**
 * A GeoJSON geometry. The serial name of each subclass is written as the "type" member, so a
 * geometry of any kind reads back as its own class.
 */
@Serializable
sealed class GeoJsonGeometry
