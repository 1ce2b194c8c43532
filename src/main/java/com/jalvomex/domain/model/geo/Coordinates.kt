/*
 * Serializable latitude/longitude pair implementing LngLatDefinable, buildable from any other
 * LngLatDefinable.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
data class Coordinates(override val lat: Degrees, override val lng: Degrees) : LngLatDefinable {
    /**
     * Reads lat and lng from the argument into a new Coordinates.
     */
    constructor(lngLat: LngLatDefinable) : this(lngLat.lat, lngLat.lng)
}
