/*
 * Copies each entry that GeoFilterUrlSerializer produces for a geo filter into the request's query
 * parameters.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.filter.GeoFilter
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

fun HttpRequestBuilder.addGeoFilterParameters(geoFilter: GeoFilter) {
    val params = GeoFilterUrlSerializer.convertToMap(geoFilter)
    params.forEach { (key, value) ->
        parameter(key, value)
    }
}
