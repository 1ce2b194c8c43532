package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.internal.model.ApiGeocodingAutocompleteBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    /**
     * Sends query and geoObjectId as the POST body of /geocoding/autocomplete and returns the
     * decoded list, as produced by performApiRequestForList.
     */
    override suspend fun geocodeAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult> {
        val request = HttpRequestBuilder.default_(HttpMethod.Post, "/geocoding/autocomplete").apply {
            // The body is set inside apply, so it is attached before the request is handed on.
            setBody(ApiGeocodingAutocompleteBody(query, geoObjectId))
        }

        // Yields an empty list on 204 No Content; failures are mapped to NetworkError.
        return performApiRequestForList(request, GeocodingAutocompleteResult.Serializer)
    }
}
