package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getFilterRentRealtiesPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter?,
        distributionItemsCount: Int
    ): RangeDistribution {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/price-histogram")
        builder.addRentFilterParameters(filter)
        // Without a geo filter, no geo parameters are sent.
        if (geoFilter != null) {
            builder.addGeoFilterParameters(geoFilter)
        }
        builder.parameter("bar_count", distributionItemsCount)

        // The adoption parameter is sent only while the flag is on; otherwise the request omits
        // it.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RangeDistribution.serializer()
        // The URL is built before the request runs, so every error path can report it.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any non-200 status, including other 2xx codes, goes to handleResponseError; if that
            // returns, the body is still decoded.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // The raw body is decoded off the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            // If handleResponseError returns without throwing, the error falls through to Unknown,
            // which carries the original exception's cause rather than the exception itself.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
