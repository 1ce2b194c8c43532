package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.construction.ConstructionStatePoint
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

/**
 * Fetches API data with the given client and maps every failure to NetworkError, except
 * cancellation.
 */
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun getHouseConstructionPoints(id: Int): List<ConstructionStatePoint> {
        val path = "/houses/$id/construction-points"

        return performApiRequestForList(
            path = path,
            deserializer = ConstructionStatePoint.serializer()
        )
    }

    // Generic method for fetching lists
    private suspend fun <T> performApiRequestForList(
        path: String,
        deserializer: KSerializer<T>
    ): List<T> {
        val requestBuilder = HttpRequestBuilder.default_(HttpMethod.Get, path)
        val logUrl = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            val response = statement.execute()

            // A 204 response carries no body to parse, so it maps to an empty list instead of
            // failing deserialization.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseBytes = response.bodyAsChannel().toByteArray()
            val rawBody = responseBytes.decodeToString()

            // Parsing runs on the Default dispatcher so large JSON bodies do not occupy the
            // caller's dispatcher.
            return withContext(Dispatchers.Default) {
                val listSerializer = ListSerializer(deserializer)
                this@JalvomexApiServiceImpl.json.decodeFromString(listSerializer, rawBody)
            }

        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing; the status did not map
            // to a specific error.
            throw NetworkError.Unknown(url = logUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(logUrl, e)
        } catch (e: NetworkError) {
            // Errors already mapped by handleResponseError are rethrown unchanged rather than
            // wrapped by the Throwable branch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate untouched; catching it as a Throwable would turn
            // coroutine cancellation into a network error.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = logUrl, cause = e)
        }
    }
}
