package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiBuildingsCount
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

/**
 * Internal implementation of [JalvomexApiService] using Ktor client.
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    companion object {
        private const val BUILDINGS_COUNT = "/building/count"
    }

    override suspend fun getBuildingsCount(filter: Filter?, geoFilter: GeoFilter?): Int {
        return performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Get, BUILDINGS_COUNT).apply {
                // The sale filter is applied even when null; the geo filter is added only when
                // present.
                addSaleFilterParameters(filter)
                if (geoFilter != null) {
                    addGeoFilterParameters(geoFilter)
                }
            },
            ApiBuildingsCount.serializer(),
        ).count
    }

    private suspend inline fun <Response> performApiRequest(
        request: HttpRequestBuilder,
        serializer: KSerializer<Response>,
    ): Response {
        // The URL is built before the try so every error branch can report it.
        val url = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes to error handling before
            // the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding is moved off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            // If handleResponseError returns without throwing, the generic Unknown error below is
            // thrown instead.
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
