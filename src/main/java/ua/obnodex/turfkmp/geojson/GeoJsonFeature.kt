/*
 * Models a GeoJSON Feature: one geometry plus free-form JSON properties and an optional bounding
 * box.
 */
package ua.obnodex.turfkmp.geojson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ua.obnodex.turfkmp.geojson.bbox.BBox
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Properties default to an empty map and bbox to null, so either field may be absent when
 * decoding.
 */
@Serializable
@SerialName("Feature")
public data class GeoJsonFeature(
    val geometry: GeoJsonGeometry,
    val properties: Map<String, JsonElement> = emptyMap(),
    override val bbox: BBox? = null,
) : GeoJson()
