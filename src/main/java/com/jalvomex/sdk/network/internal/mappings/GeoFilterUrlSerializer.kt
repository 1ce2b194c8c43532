/*
 * Builds a one-entry parameter map holding the geo filter's object id under geo_object_id, which
 * addGeoFilterParameters copies into a request.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.filter.GeoFilter

/**
 * Create url geo params for [GeoFilter]
 */
object GeoFilterUrlSerializer {
    private const val PARAM_GEO_ID = "geo_object_id"

    fun convertToMap(geoFilter: GeoFilter): Map<String, Any> = mutableMapOf<String, Any>().apply {
        this[PARAM_GEO_ID] = geoFilter.geoObjectId
    }
}
