package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Fetches realty ids for the sale map and maps every failure to a NetworkError.
 */
class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getSaleRealtiesMap(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<Int> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/realties/map")
        request.addSaleFilterParameters(filter)

        geoFilter?.let {
            request.addGeoFilterParameters(it)
        }

        // The adoption parameter is added only when the flag asks for the next version of the
        // realties request.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            request.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = Int.serializer()
        // The URL is built before executing so every error branch can report which request failed.
        val requestUrl = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // No content means there are no realties to show
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding a large id list runs on the Default dispatcher to keep parsing off the
            // caller's thread.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a specific error for the status; if it returns, the
            // failure falls back to Unknown with the cause.
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                requestUrl = requestUrl,
                throwable = e.cause,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(requestUrl, e)
        } catch (e: NetworkError) {
            // A NetworkError raised inside the try, including one from handleResponseError, is
            // rethrown as is so the Throwable branch below does not rewrap it as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // turning into a NetworkError.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                requestUrl = requestUrl,
                throwable = e,
            )
        }
    }
}
