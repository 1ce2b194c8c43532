package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLat

/**
 * Serial names match the Kotlin names except building_id, so renaming lng or lat properties stays
 * wire-compatible only while the annotations keep them.
 */
@Serializable
data class BuildingLocation(
	@SerialName("building_id") val buildingId: Int,
	@SerialName("lng") val lng: Degrees,
	@SerialName("lat") val lat: Degrees,
) {
	// Kept out of equals/copy; serialized only when it differs from the derived value.
	@SerialName("coordinates") val coordinates: LngLatDefinable = LngLat(lat = lat, lng = lng)
}
