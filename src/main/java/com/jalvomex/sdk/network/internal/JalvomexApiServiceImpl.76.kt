package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormImageUpdate
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

// Ktor-backed implementation of JalvomexApiService; failures are mapped to NetworkError.
@Suppress("TooGenericExceptionCaught")
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun updateRealtyFormImages(
        realtyId: Int,
        images: List<RealtyFormImageUpdate>
    ): List<RealtyFormImage> {
        // The realty id becomes a path segment, so id 42 targets "/realties/form/42/images".
        val builder = HttpRequestBuilder.default(HttpMethod.Put, "/realties/form/$realtyId/images")
        builder.setBody(images)
        val serializer = RealtyFormImage.serializer()
        // The URL is captured before sending so every error branch can report which request
        // failed.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // A "No Content" response carries no list to decode.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // JSON decoding runs on the Default dispatcher, keeping parsing of a large list off
            // the calling context.
            return withContext(Dispatchers.Default) {
                apiJson.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only when handleResponseError returns without throwing for this response.
            throw NetworkError.Unknown(cause = e.cause, requestUrl = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Lets a NetworkError raised inside the try, such as one from handleResponseError,
            // pass through unchanged rather than being rewrapped as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown untouched so coroutine cancellation keeps propagating
            // instead of becoming a NetworkError in the Throwable branch below.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, requestUrl = url)
        }
    }
}
