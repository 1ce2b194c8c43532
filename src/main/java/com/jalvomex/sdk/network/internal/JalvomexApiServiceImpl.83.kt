package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiGeocodingReverseBody
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val localeProvider: JalvomexApiLocalizationProvider,
) : JalvomexApiService {


    override suspend fun reverseGeocode(coordinates: LngLatDefinable) =
        performApiRequestForList(
            requestBuilder = HttpRequestBuilder.default(HttpMethod.Post, "/geocoding/reverse").apply {
                // The locale is read on each call, so a change in the provider applies to the next
                // request.
                parameter("locale", localeProvider.localization)
                setBody(ApiGeocodingReverseBody(coordinates))
            },
            serializer = GeocodingResult.serializer(),
        )


    // A 204 response yields an empty list; the body is decoded off the calling dispatcher.
    private suspend inline fun <reified T> performApiRequestForList(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): List<T> {
        // The URL is captured before the request so every error branch can report it.
        val url = requestBuilder.url.buildString()
        try {
            val httpResponse = httpClient.request(requestBuilder)
            if (httpResponse.status == HttpStatusCode.NoContent) return emptyList()


            // The whole body is read into memory as a string before decoding, so the read stays on
            // the calling dispatcher and only parsing moves.
            val stringBody: String = httpResponse.bodyAsChannel().toByteArray().decodeToString()
            return withContext(Dispatchers.Default) {
                val list = json.decodeFromString(ListSerializer(serializer), stringBody)
                list
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a specific NetworkError; if it returns, the failure
            // falls back to Unknown.
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, requestUrl = url)
        } catch (e: SerializationException) {
            // Malformed or mismatched JSON becomes SerializationError rather than Unknown.
            throw NetworkError.SerializationError(requestUrl = url, cause = e)
        } catch (e: NetworkError) {
            // NetworkError is rethrown as is, so one raised by handleResponseError is not wrapped
            // again by the Throwable branch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged; without this branch the Throwable catch would
            // turn it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, requestUrl = url)
        }
    }

}
