/*
 * Serializable request body that pairs an address with a geo object id, sent under the key
 * geo_object_id.
 */
package com.jalvomex.sdk.network.internal.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiGeocodingAutocompleteBody(val address: String, @SerialName("geo_object_id") val geoObjectId: Int)
