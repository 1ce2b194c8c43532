/*
 * Holds a building's serializable geometry, single point coordinate and houses, and flattens the
 * geometry into a plain list of points on demand.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.extensions.reduceCoordinates
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

@Serializable
data class BuildingGeo(
    @SerialName("building_id") val buildingId: Int,
    val geometry: GeoJsonGeometry?,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    val houses: List<HouseGeo>
) {

    val allCoordinates: List<LngLatDefinable>
        get() {
            // A missing geometry yields an empty list even when coordinates is set.
            val geometry = geometry ?: return emptyList()

            // Recomputed on every access: the geometry is wrapped in a feature, and each visited
            // position's lngLat is appended to one mutable list that every step returns.
            return GeoJsonFeature(geometry).reduceCoordinates(mutableListOf<LngLatDefinable>()) { acc, iteration ->
                acc.add(iteration.lngLat)
                acc
            }
        }

}
