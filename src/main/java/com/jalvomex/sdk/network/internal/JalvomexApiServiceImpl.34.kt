package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl constructor(
    val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {
    /**
     * Requests the houses map for sale listings. HTTP and serialization failures are
     * reported as [NetworkError]; the response body is decoded on the default dispatcher.
     */
    override suspend fun getSaleHousesMap(
        filter: Filter,
        geoFilter: GeoFilter?
    ): HousesMapResult {
        val httpRequest = HttpRequestBuilder.default(httpMethod = HttpMethod.Get, path = "/realties/houses/map")
        httpRequest.addSaleFilterParameters(input = filter)
        // Geo parameters are optional; without a geo filter the request carries only sale filters.
        geoFilter?.let { httpRequest.addGeoFilterParameters(input = it) }

        val apiFlags = apiFlagsProvider.getApiFlags()
        // The adoption parameter is added only when the flag is set, after the filter parameters.
        if (apiFlags.useRealtiesRequestNextVersion) {
            httpRequest.addAdoptionParameter(type = ApiRequestAdoption.NEXT, json = json)
        }
        val deserializationStrategy = HousesMapResult.serializer()
        // Built before the request runs so every error branch can report the same URL.
        val url = httpRequest.url.buildString()
        return try {
            val result = HttpStatement(httpRequest, httpClient).execute()
            if (result.status != HttpStatusCode.OK) {
                handleResponseError(result)
            }
            val resultBody = result.body<String>()
            // Decoding a large map body is CPU work, so it is moved off the caller's dispatcher;
            // the body is read as a String first, on the calling context.
            withContext(Dispatchers.Default) {
                json.decodeFromString(deserializationStrategy, resultBody)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing; the wrapped cause is
            // the exception's cause, not the exception itself.
            throw NetworkError.Unknown(requestUrl = url, thrown = e.cause)
        } catch (serialization: SerializationException) {
            throw NetworkError.SerializationError(requestUrl = url, thrown = serialization)
        } catch (error: NetworkError) {
            // Rethrown unchanged so a NetworkError raised by handleResponseError is not rewrapped
            // as Unknown by the Throwable branch below.
            throw error
        } catch (cancellationException: CancellationException) {
            // Cancellation must propagate as is; catching it in the Throwable branch would turn
            // coroutine cancellation into a NetworkError.
            throw cancellationException
        } catch (thrown: Throwable) {
            thrown.printStackTrace()
            throw NetworkError.Unknown(requestUrl = url, thrown = thrown)
        }
    }
}
