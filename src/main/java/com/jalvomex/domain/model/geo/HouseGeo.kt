/*
 * Serializable house record: id, height and GeoJSON geometry, with a derived coordinate list.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.extensions.reduceCoordinates
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

@Serializable
data class HouseGeo(
    @SerialName("house_id") val houseId: Long,
    val height: Double,
    val geometry: GeoJsonGeometry,
) {
    /**
     * Rebuilt on each read: coordinates are folded into a fresh list.
     */
    val allCoordinates: List<LngLatDefinable>
        get() = GeoJsonFeature(geometry).reduceCoordinates(mutableListOf()) { list, iteration ->
            list += iteration.lngLat
            // Returning the accumulator carries it to the next fold step.
            list
        }
}
