package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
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

// Geo object lookup: sends the request, handles error responses and maps failures to NetworkError.
// Members used here and declared elsewhere in the class:
//   private fun HttpRequestBuilder.Companion.default(method: HttpMethod, path: String): HttpRequestBuilder
//   private suspend fun handleResponseError(httpResponse: HttpResponse)
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    private suspend fun <T>executeRequest(
        builder: HttpRequestBuilder,
        deserializer: KSerializer<T>,
    ): T {
        // The URL is taken before the request runs, since plugins may change the builder.
        val url = builder.url.buildString()

        return try {
            val response = HttpStatement(builder, httpClient).execute()

            // Any status other than 200 goes to the handler, including other 2xx codes such as
            // 204.
            if (response.status != HttpStatusCode.OK) handleResponseError(httpResponse = response)

            // The body is read fully as text first, so parsing happens separately from network
            // I/O.
            val responseBody = response.body<String>()

            // Parsing runs on Dispatchers.Default so CPU-bound deserialization stays off the
            // caller's dispatcher.
            withContext(Dispatchers.Default) {
                httpClient.responseSerializer(
                    deserializer = deserializer,
                    responseBody = responseBody
                )
            }
        } catch (error: ClientRequestException) {
            // Falls back to an unknown error if the response handler does not throw.
            handleResponseError(error.response)
            // The cause may be null, so the Unknown error can carry no throwable.
            throw NetworkError.Unknown(
                url = url,
                throwable = error.cause,
            )
        } catch (error: SerializationException) {
            // Malformed or mismatched JSON becomes SerializationError together with the request
            // URL.
            throw NetworkError.SerializationError(
                url = url,
                throwable = error
            )
        } catch (error: NetworkError) {
            // A NetworkError raised by handleResponseError inside the try is rethrown as is, so
            // the catch-all below does not wrap it again as Unknown.
            throw error
        } catch (error: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // reported as a network failure.
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(
                url = url,
                throwable = error,
            )
        }
    }

    /**
     * The id is put into the path unchanged, for example 42 gives /geo_object/view/42.
     */
    override suspend fun getGeoObject(
        id: Int
    ): GeoObject = executeRequest(
        builder = HttpRequestBuilder.default(
            method = HttpMethod.Get,
            path = "/geo_object/view/$id"
        ),
        deserializer = GeoObject.serializer(),
    )
}
