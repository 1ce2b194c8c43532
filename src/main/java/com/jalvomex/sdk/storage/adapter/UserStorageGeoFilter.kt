/*
 * Wraps a GeoFilter's single geoObjectId in a serializable storage form and turns it back into a
 * GeoFilter.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.filter.GeoFilter
import kotlinx.serialization.Serializable

@Serializable
data class UserStorageGeoFilter(
    val geoObjectId: Int
) {
    constructor(geoFilter: GeoFilter) : this(
        geoObjectId = geoFilter.geoObjectId
    )

    fun toGeoFilter(): GeoFilter {
        return GeoFilter(
            geoObjectId = geoObjectId
        )
    }
}
