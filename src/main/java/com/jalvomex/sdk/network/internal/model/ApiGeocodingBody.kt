/*
 * Holds a geocoding result, mapping the snake_case JSON keys onto camelCase properties.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeocodingBody(
    @SerialName("geo_object_id")
    val geoObjectId: Int,
    @SerialName("external_id")
    val externalId: String,
    @SerialName("full_address")
    val address: String,
)
