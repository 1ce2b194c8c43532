package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

/**
 * Requests built here are relative paths passed to the shared httpClient.
 */
internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {
    override suspend fun getFilterRentRealtiesKitchenAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-bounds/kitchen")
        // A null geoFilter sends the request with no geo parameters, leaving the bounds
        // unrestricted by location.
        if (geoFilter != null) {
            requestBuilder.addGeoFilterParameters(geoFilter)
        }
        // The NEXT adoption parameter is added only when the flag is on; the flag is read on every
        // call, so a change in the provider applies to the next request.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            requestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        // Executes the request, maps failures to NetworkError and decodes the body off the caller's thread.
        return performApiRequest(
            deserializationStrategy = RangeBounds.serializer(),
            requestBuilder = requestBuilder,
        )
    }
}
