package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun getSaleExternalFilters(): List<ExternalFilter> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/filters")
        val deserializationStrategy = ExternalFilter.serializer()
        // Built before the try so every catch branch can report the request URL.
        val url: String = request.url.buildString()
        return try {
            val httpResponse: HttpResponse = HttpStatement(request, httpClient).execute()

            // A 204 has no body to parse, so it maps to an empty list instead of a serialization
            // failure.
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val byteArray: ByteArray = httpResponse.bodyAsChannel().toByteArray()
            val responseBody = byteArray.decodeToString()

            // Parsing runs off the caller's dispatcher.
            withContext(Dispatchers.Default) {
                responseBody.performApiRequestForList(deserializationStrategy)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)

            // Reached only when handleResponseError returns without throwing.
            throw NetworkError.Unknown(
                message = url,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(message = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(message = url, cause = e)
        }
    }

}
