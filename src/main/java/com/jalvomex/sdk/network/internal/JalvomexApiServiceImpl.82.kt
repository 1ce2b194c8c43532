package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiGeocodingBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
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
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun geocode(
        address: String,
        externalId: String,
        geoObjectId: Int
    ): List<GeocodingResult> =
        performApiRequestForList<GeocodingResult>(
            HttpRequestBuilder.default_(HttpMethod.Post, "/geocoding").apply {
                setBody(
                    ApiGeocodingBody(
                        geoObjectId,
                        externalId,
                        address
                    )
                )
            }
        )

    // Runs the request and decodes the body as a list; 204 yields an empty list.
    private suspend inline fun <reified T> performApiRequestForList(
        httpBuilder: HttpRequestBuilder
    ): List<T> {
        val serializer = serializer<T>()
        // Captured before executing so every error carries the request path.
        val path = httpBuilder.url.buildString()
        return try {
            val response = HttpStatement(builder = httpBuilder, client = httpClient).execute()
            if (response.status == HttpStatusCode.NoContent) {
                // The 204 check comes before the body is read, so an empty body never reaches the
                // JSON decoder.
                return emptyList()
            }
            val textResponse = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs on Dispatchers.Default so parsing a large list does not block the
            // calling dispatcher.
            withContext(Dispatchers.Default) { Json.decodeFromString(ListSerializer(serializer), textResponse) }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing; the cause is the
            // wrapped exception's cause, not the exception itself.
            throw NetworkError.Unknown(path = path, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(path, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(path = path, cause = e)
        }
    }
}
