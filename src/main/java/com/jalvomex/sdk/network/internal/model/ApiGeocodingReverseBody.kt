/*
 * Wraps one coordinate pair for reverse geocoding, whose JSON form is set by LngLatSerializer
 * rather than default serialization.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

@Serializable
internal data class ApiGeocodingReverseBody(
    @Serializable(LngLatSerializer::class) val coordinates: LngLatDefinable,
)
