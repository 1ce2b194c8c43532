package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlin.collections.joinToString
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.decodeToString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

// Members used here and declared elsewhere in the class:
//   private fun HttpRequestBuilder.Companion.default_(httpMethod: HttpMethod, path: String): HttpRequestBuilder
//   private suspend fun handleResponseError(httpResponse: HttpResponse)
//   private suspend fun performApiRequestForList(impl: JalvomexApiServiceImpl, serializer: KSerializer<GeoObject>, text: String): List<GeoObject>
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> {
        val requestBuilder = HttpRequestBuilder.default_(
            httpMethod = HttpMethod.Get,
            path = "/geo-objects"
        )
        // Ids go as one comma-joined parameter, e.g. [3, 17, 42] becomes ids=3,17,42; an empty
        // list sends ids with an empty value.
        requestBuilder.parameter("ids", ids.joinToString(",") { it.toString() })

        val serializer = GeoObject.serializer()
        // The URL is captured before the request runs so every error branch can report it.
        val url = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            val responseChannel = statement.execute()

            // A 204 carries no body to decode, so it yields an empty list instead of a parse
            // failure.
            if (responseChannel.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBodyStream = responseChannel.bodyAsChannel()
            val responseBodyByteArray = responseBodyStream.toByteArray()
            // The body is decoded as UTF-8.
            val responseBodyText = responseBodyByteArray.decodeToString()

            // Decoding runs off the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                performApiRequestForList(
                    impl = this@JalvomexApiServiceImpl,
                    serializer = serializer,
                    text = responseBodyText
                )
            }

        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only when handleResponseError returns without throwing; this wraps e.cause,
            // not e itself, so the cause may be null.
            throw NetworkError.Unknown(
                cause = e.cause, url = url
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = url,
                cause = e
            )
        } catch (e: NetworkError) {
            // NetworkError thrown inside the try, including any raised by handleResponseError, is
            // rethrown as is so the Throwable branch below does not wrap it a second time.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged so the coroutine is cancelled; the Throwable
            // branch would otherwise turn it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }
}
