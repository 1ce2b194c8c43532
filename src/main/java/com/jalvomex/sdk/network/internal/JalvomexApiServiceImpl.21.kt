package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

// Members used here but declared elsewhere in the class:
//   private fun HttpRequestBuilder.Companion.default(httpMethod: HttpMethod, path: String): HttpRequestBuilder
//   private suspend fun handleResponseError(httpResponse: HttpResponse)
//   performApiRequest: executes the request, reads the body as text and decodes it on
//   Dispatchers.Default, mapping failures to NetworkError
internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {

    /**
     * Builds the area histogram request and returns the decoded distribution; request failures
     * surface as NetworkError.
     */
    override suspend fun getFilterApartmentsAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter?,
        distributionItemsCount: Int
    ): RangeDistribution = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/area-histogram").apply {
            addSaleFilterParameters(filter)
            // Geo parameters are added only when a geo filter is given; a null geoFilter sends the
            // sale filter alone.
            geoFilter?.let { addGeoFilterParameters(it) }
            // The caller's count is passed through as is, with no check here for zero or negative
            // values.
            parameter("bar_count", distributionItemsCount)

            // The flag is read on each call, so the adoption parameter follows the current flags
            // without rebuilding the service.
            if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }
    )
}
