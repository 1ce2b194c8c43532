package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    /**
     * Each call builds a new GET request to the rent map endpoint, with its parameters taken from
     * the filter.
     */
    override suspend fun getRentBuildingsMap(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<Int> = performApiRequestForList<Int>(
        HttpRequestBuilder.default(HttpMethod.Get, "/buildings/rent/map").apply {
            addRentFilterParameters(filter)
            if (geoFilter != null) {
                // A null geoFilter adds no geo parameters, so the request is filtered only by the
                // rent filter.
                addGeoFilterParameters(geoFilter)
            }
        },
    )
}
