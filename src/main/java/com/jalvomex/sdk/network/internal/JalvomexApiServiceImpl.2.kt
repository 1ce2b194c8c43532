package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    // Executes the request and decodes the body as a list; a 204 response yields an empty list.
    private suspend inline fun <reified R : Any> performApiRequestForList(
        request: HttpRequestBuilder,
    ): List<R> {
        // Resolved from the reified type once and wrapped in ListSerializer below.
        val serializer = serializer<R>()
        // The URL is captured before executing so every error path can report which request
        // failed.
        val requestUrlForError = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()

            if (response.status == HttpStatusCode.NoContent) return emptyList()

            val responseBody: ByteArray = response.bodyAsChannel().toByteArray()
            val bodyString = responseBody.decodeToString()
            // JSON decoding runs on Dispatchers.Default so large list bodies are not parsed on the
            // caller's dispatcher.
            return withContext(Dispatchers.Default) {
                Json.decodeFromString(ListSerializer(serializer), bodyString)
            }
        } catch (e: ClientRequestException) {
            // Any NetworkError thrown while handling the response leaves this branch first;
            // Unknown is the fallback for statuses it lets pass.
            handleResponseError(e.response)
            throw NetworkError.Unknown(request = requestUrlForError, throwable = e.cause)
        } catch (serializationError: SerializationException) {
            throw NetworkError.SerializationError(request = requestUrlForError, serializationError)
        } catch (knownError: NetworkError) {
            throw knownError
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(request = requestUrlForError, throwable = exception)
        }
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> {
        return performApiRequestForList(
            request = HttpRequestBuilder.default(HttpMethod.Get, "/geo_object/main"),
        )
    }

}
