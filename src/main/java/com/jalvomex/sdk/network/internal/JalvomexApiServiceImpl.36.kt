package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.developer.Developer
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod

/**
 * Implements JalvomexApiService over the given HttpClient; each call builds its request with
 * HttpRequestBuilder.default and decodes the reply with the matching serializer.
 */
internal class JalvomexApiServiceImpl(private val httpClient: HttpClient) : JalvomexApiService {

    // --- Developer ---

    override suspend fun getDevelopers(geoFilter: GeoFilter): List<Developer> {
        val httpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/developer/list").apply {
            addGeoFilterParameters(geoFilter)
            // Fixed cap of 5000 developers per call; no paging parameters are sent, so any beyond
            // the cap are not returned.
            parameter("limit", 5000)
        }
        return performApiRequestForList(httpRequestBuilder, Developer.serializer())
    }

}
