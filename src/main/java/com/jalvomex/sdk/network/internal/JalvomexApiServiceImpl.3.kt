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

@Suppress("TooGenericExceptionCaught")
internal class JalvomexApiServiceImpl(private val httpClient: HttpClient) : JalvomexApiService {

    /**
     * Errors leave this method only as NetworkError, except coroutine cancellation, which is
     * rethrown unchanged so the caller's scope can stop.
     */
    override suspend fun getRootGeoObjects(): List<GeoObject> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/root")
        val serializer = GeoObject.serializer()

        // The built URL string identifies the endpoint in every NetworkError thrown below.
        val slug = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()
            // A 204 response has no body to parse, so it maps to an empty list before decoding.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached when handleResponseError returns without throwing; the wrapped cause is the
            // exception's cause, not the exception itself.
            throw NetworkError.Unknown(apiSlug = slug, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(slug, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(apiSlug = slug, cause = e)
        }
    }
}
