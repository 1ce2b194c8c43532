/*
 * Models a GeoJSON FeatureCollection: an ordered list of features with an optional bounding box.
 */
package ua.obnodex.turfkmp.geojson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.geojson.bbox.BBox

/**
 * The serial name "FeatureCollection" tells this subtype apart from other GeoJson subtypes, and
 * bbox may be absent.
 */
@Serializable
@SerialName("FeatureCollection")
public data class GeoJsonFeatureCollection(
    val features: List<GeoJsonFeature>,
    override val bbox: BBox? = null,
) : GeoJson()
