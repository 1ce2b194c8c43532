package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * All requests share one HttpClient and one Json; the same Json instance also encodes the adoption
 * parameter.
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val json: Json
) : JalvomexApiService {

    private suspend inline fun <reified T : Any> performApiRequest(
        request: HttpRequestBuilder,
        responseResolver: DeserializationStrategy<T>,
    ): T {
        // The URL is built up front so every error can carry the request address as its message.
        val requestString = request.url.buildString()
        return performApiRequest(
            requestString = requestString,
            requestDataResolver = { HttpStatement(request, this).execute() },
            responseResolver = responseResolver
        )
    }

    private suspend inline fun <reified T : Any> performApiRequest(
        requestString: String,
        requestDataResolver: suspend HttpClient.() -> HttpResponse,
        responseResolver: DeserializationStrategy<T>,
    ): T {
        try {
            val response = httpClient.requestDataResolver()
            // Any status other than 200, including other 2xx codes, goes to handleResponseError
            // before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read as a raw String so decoding can run separately with the configured
            // Json and the given deserializer.
            val body = response.body<String>()
            // Decoding runs off the calling dispatcher
            return withContext(Dispatchers.Default) {
                performApiRequest(
                    responseResolver = responseResolver,
                    response = body
                )
            }
        } catch (clientRequestException: ClientRequestException) {
            // handleResponseError may throw a specific NetworkError for the failed response; if it
            // returns, the failure falls back to Unknown with the request URL as message.
            handleResponseError(clientRequestException.response)
            throw NetworkError.Unknown(
                message = requestString,
                cause = clientRequestException.cause
            )
        } catch (serializationError: kotlinx.serialization.SerializationException) {
            throw NetworkError.SerializationError(
                message = requestString,
                cause = serializationError
            )
        } catch (networkError: NetworkError) {
            throw networkError
        } catch (cancellationException: CancellationException) {
            // Coroutine cancellation is rethrown as is so it is never wrapped as
            // NetworkError.Unknown and structured cancellation keeps working.
            throw cancellationException
        } catch (anyError: Throwable) {
            anyError.printStackTrace()
            throw NetworkError.Unknown(
                message = requestString,
                cause = anyError
            )
        }
    }

    private suspend fun <T> performApiRequest(
        responseResolver: DeserializationStrategy<T>,
        response: String
    ): T {
        return json.decodeFromString(
            deserializer = responseResolver,
            string = response
        )
    }

    override suspend fun getFilterBuildingsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter?,
        distributionItemsCount: Int
    ): RangeDistribution {
        val priceHistogramRequest = HttpRequestBuilder.default(
            httpMethod = HttpMethod.Get,
            path = "/filter/building/price-histogram",
        ).apply {
            addAdoptionParameter(
                adoption = ApiRequestAdoption.NEXT,
                json = json
            )
            addSaleFilterParameters(filter)
            // Geo parameters are added only when a geo filter is given; a null filter leaves the
            // query without them.
            geoFilter?.let { addGeoFilterParameters(it) }
            // bar_count asks the server for this many histogram bars.
            parameter(
                key = "bar_count",
                value = distributionItemsCount
            )
        }

        return performApiRequest(
            request = priceHistogramRequest,
            responseResolver = RangeDistribution.serializer()
        )
    }

}
