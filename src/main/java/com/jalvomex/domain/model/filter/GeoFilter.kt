/*
 * Holds one geo object id for a filter, serialized under the key geo_object_id.
 */
package com.jalvomex.domain.model.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoFilter(
    @SerialName("geo_object_id") val geoObjectId: Int
)
