package ua.obnodex.turfkmp.geojson.extensions

import kotlinx.serialization.json.JsonElement
import ua.obnodex.turfkmp.geojson.bbox.BBox
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * A geometry visited during iteration, together with the index, properties and bounding box of its feature.
 */
class GeoJsonGeometryIteration internal constructor(
    val geometry: GeoJsonGeometry,
    val featureIndex: Int,
    val featureProperties: Map<String, JsonElement>,
    val featureBbox: BBox?,
)
