package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {

    override suspend fun getFilterApartmentsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter?,
        distributionItemsCount: Int
    ): RangeDistribution =
        performApiRequest(
            method = HttpMethod.Get,
            urlPath = "/filter/apartment/price-histogram",
            builder = {
                addSaleFilterParameters(filter)
                geoFilter?.let { addGeoFilterParameters(it) }
                parameter("bar_count", distributionItemsCount)
                if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
                    // The adoption parameter is added only when the flag is on; otherwise the
                    // request carries no adoption value.
                    addAdoptionParameter(ApiRequestAdoption.NEXT, json)
                }
            }
        )

    /**
     * Executes the request, checks the response status, reads the body and decodes it
     * on the default dispatcher, mapping failures to [NetworkError].
     */
    private suspend inline fun <reified T : Any> performApiRequest(
        method: HttpMethod,
        urlPath: String,
        noinline builder: HttpRequestBuilder.() -> Unit = {}
    ): T {
        val request = HttpRequestBuilder.default(method, urlPath).apply(builder)
        // The serializer is resolved before the request is made, so a type without a serializer
        // fails without any network call.
        val serializer = serializer<T>()
        // The URL is captured before sending so every NetworkError can carry it, even when the
        // request never completes.
        val requestUrl = request.url.buildString()
        try {
            val response = httpClient
                .request(request)
            // Any status other than 200 goes to handleResponseError, so a 204 or other 2xx reply
            // is treated as an error and is not decoded.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val responseBody = response.body<String>()
            // Decoding runs on Dispatchers.Default so parsing a large body does not occupy the
            // caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // If handleResponseError returns without throwing, the failure still surfaces as
            // Unknown carrying the exception's cause.
            throw NetworkError.Unknown(
                cause = e.cause,
                requestUrl = requestUrl
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                cause = e,
                requestUrl = requestUrl
            )
        } catch (e: NetworkError) {
            // NetworkError thrown inside the try, including any from handleResponseError, is
            // rethrown unchanged so the Throwable branch does not wrap it as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate as is; wrapping it would turn a cancelled coroutine into
            // a reported network failure.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                requestUrl = requestUrl
            )
        }
    }

}
