package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlin.coroutines.cancellation.CancellationException

internal class JalvomexApiServiceImpl(
    private val apiClient: JalvomexApiClient,
) : JalvomexApiService {

    private fun Logger.tag() = get(JalvomexApiServiceImpl::class.java.simpleName)

    private val httpClient: HttpClient = apiClient.httpClient

    override suspend fun getRentExternalFilters(): List<ExternalFilter> {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/filters/rent")
        val serializer = ExternalFilter.serializer()
        val url = requestBuilder.url.buildString()
        return try {
            val httpResponse: HttpResponse = HttpStatement(requestBuilder, httpClient).execute()

            // An empty response means there are no filters
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            // The body is read in full as a string here, then decoded on Dispatchers.Default, off
            // the caller's dispatcher.
            val responseBody = httpResponse.bodyAsChannel().toByteArray().decodeToString()
            withContext(Dispatchers.Default) {
                performApiRequestForList(serializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(cause = e.cause, url = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, url = url)
        }
    }


    private fun HttpRequestBuilder.Companion.default(method: HttpMethod, path: String): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            // Shared defaults are applied first, so the method and path set after them take
            // precedence.
            apiClient.defaultRequest(this)
            this.method = method
            url(path)
        }

    private suspend fun handleResponseError(httpResponse: HttpResponse) {
        // This reads the error body in full for logging before the status is mapped.
        Logger.tag().d("Error ${httpResponse.status}, ${httpResponse.headers.entries()}: [${httpResponse.bodyAsChannel().toByteArray().decodeToString()}]")

        when (httpResponse.status) {
            HttpStatusCode.Unauthorized -> throw NetworkError.ClientError.UnauthorizedError()
            HttpStatusCode.NotFound -> throw NetworkError.ClientError.NotFoundError()
            HttpStatusCode.UnprocessableEntity -> throw NetworkError.ClientError.UnprocessableEntityError()
            HttpStatusCode.NotAcceptable -> throw NetworkError.ClientError.NotAcceptableError()
            HttpStatusCode.NotImplemented -> throw NetworkError.ClientError.NotImplementedError()
        }

        // Reached only for statuses the `when` above does not map. A status outside 400..599 still
        // ends as NetworkError.Unknown, so this function never returns normally.
        when (httpResponse.status.value) {
            in 400..499 -> throw NetworkError.ClientError.Other(httpResponse.status.value)
            in 500..599 -> throw NetworkError.ServerError(httpResponse.status.value)
            else -> throw NetworkError.Unknown()
        }
    }

    private suspend inline fun <reified T> performApiRequestForList(
        kSerializer: KSerializer<T>,
        body: String,
    ): List<T> {
        val json = runCatching {
            // The body must be a JSON array. An empty array gives an empty list.
            apiClient.json.decodeFromString(
                deserializer = ListSerializer(kSerializer),
                string = body,
            )
        }.getOrElse { exception ->
            Logger.tag().e(exception, "Serialization error for body: $body")
            throw NetworkError.SerializationError(cause = exception)
        }
        return json
    }
}
