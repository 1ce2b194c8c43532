package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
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

// This part of JalvomexApiServiceImpl holds the filter-developers request: it builds the
// request, sends it, and turns the response or any failure into the matching network error.
// Used here, declared in other parts:
//   private fun HttpRequestBuilder.Companion.default_(httpMethod: HttpMethod, path: String): HttpRequestBuilder
//   private suspend fun handleResponseError(httpResponse: HttpResponse)
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    // ========== Filter Methods ==========

    override suspend fun getFilterDevelopers(geoFilter: GeoFilter?): List<FilterDeveloperOption> {
        val requestBuilder = HttpRequestBuilder.default_(HttpMethod.Get, "/filter/developers")
        requestBuilder.addGeoFilterParameters(geoFilter)

        val dataSerializer = FilterDeveloperOption.serializer()
        // The URL is captured before sending so every error branch can report it, even when no
        // response exists.
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // A 204 has no body to decode, so it maps to an empty list rather than a decode
            // failure.
            if (response.status == HttpStatusCode.NoContent) return emptyList()

            val responseBody = response.bodyAsChannel()
                .toByteArray()
                .decodeToString()
            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                // Malformed JSON raises SerializationException, which becomes SerializationError
                // with the URL.
                json.decodeFromString(ListSerializer(dataSerializer), responseBody)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing for this status, so
            // every client error still ends in a NetworkError.
            throw NetworkError.Unknown(errorUrl = url, throwable = e.cause)
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(url, exception)
        } catch (e: NetworkError) {
            // NetworkError thrown inside the try, including any raised by handleResponseError,
            // passes through unchanged instead of being wrapped again as Unknown by the Throwable
            // branch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown without wrapping
            throw e
        } catch (e: Throwable) {
            // Printed here because this branch catches failures with no specific NetworkError
            // type.
            e.printStackTrace()
            throw NetworkError.Unknown(errorUrl = url, throwable = e)
        }
    }
}
