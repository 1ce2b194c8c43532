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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// HTTP client implementation of JalvomexApiService.
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    private val json = Json {
        // Fields the response has beyond the serializer's model are skipped instead of failing
        // decoding.
        ignoreUnknownKeys = true
    }

    override suspend fun getFilterRentRealtiesAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter?,
        distributionItemsCount: Int,
    ): RangeDistribution {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-histogram").apply {
            addRentFilterParameters(filter)

            // Geo parameters are added only when a geo filter is given; a null filter leaves the
            // request unrestricted by area.
            geoFilter?.let { addGeoFilterParameters(geoFilter) }

            parameter("bar_count", distributionItemsCount)

            // The adoption parameter is sent only when the flag is on, so by default the request
            // omits it.
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }

        return performApiRequest(RangeDistribution.serializer(), request)
    }



    // region - Helper functions to make API calls

    // The body is read as a String so that json decoding runs on the background dispatcher

    private suspend inline fun <T> performApiRequest(
        serializer: KSerializer<T>,
        request: HttpRequestBuilder,
    ): T {
        // Captured before the call so every error thrown below can carry the URL.
        val requestUrl = request.url.buildString()

        return try {
            val response = HttpStatement(request, httpClient).execute()

            // Any status other than 200, including other 2xx codes, is treated as an error before
            // the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val body = response.body<String>()

            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            // Handle throw if normal HTTP error response failed to get handled
            handleResponseError(e.response)

            // Reached only if handleResponseError returns without throwing for this response.
            throw NetworkError.Unknown(cause = e.cause, requestUrl = requestUrl)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(requestUrl = requestUrl, cause = e)
        } catch (e: NetworkError) {
            // A NetworkError raised by handleResponseError inside the try is rethrown unchanged
            // here, so it is not rewrapped as Unknown by the Throwable branch below.
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation must propagate as is; without this branch the Throwable catch
            // would turn it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(cause = e, requestUrl = requestUrl)
        }
    }

    // endregion

}
