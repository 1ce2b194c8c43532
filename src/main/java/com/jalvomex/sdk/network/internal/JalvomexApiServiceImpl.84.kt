package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    private val config: JalvomexApiConfig,
    internal val json: Json,
    private val httpClient: HttpClient,
    private val rootProvider: JalvomexApiRootProvider,
) : JalvomexApiService {

    private suspend inline fun <reified T> performApiRequest(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): T {
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                // handleResponseError returns normally for statuses it doesn't map, such as 201 or
                // 204. The body is then still decoded as T, and a body that doesn't match ends up
                // as SerializationError.
                handleResponseError(response)
            }
            val body: String = response.body()
            // Decoding runs off the caller's dispatcher so that parsing a large body doesn't block
            // it.
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError throws for 400, 401, 404, 422 and 500. For any other status it
            // returns, and the Unknown below is thrown instead, carrying only the original cause.
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    /**
     * Same as performApiRequest, but it also returns the response so callers can read headers or
     * status alongside the decoded body.
     */
    private suspend inline fun <reified T> performApiRequestWithHttpResponse(
        requestBuilder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): Pair<HttpResponse, T> {
        val url = requestBuilder.url.buildString()
        return try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body: String = response.body()
            withContext(Dispatchers.Default) {
                Pair(response, json.decodeFromString(serializer, body))
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    /**
     * Returns the raw response whatever its status, and the caller must check it. No body is read
     * here, so SerializationException is not raised by this block itself.
     */
    private suspend fun performApiRequest(requestBuilder: HttpRequestBuilder): HttpResponse {
        val url = requestBuilder.url.buildString()
        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            return response
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }

    private fun HttpRequestBuilder.Companion.default(
        httpMethod: HttpMethod,
        path: String,
    ): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            this.method = httpMethod
            url {
                // The trailing slash matters: takeFrom leaves encodedPath as ".../v4/", and the
                // concatenation below relies on it.
                takeFrom("${rootProvider.root(config)}/v4/")
                // Keep the "/v4/" base path and append the request path after it
                val basePath = encodedPath
                path(path)
                encodedPath = basePath + encodedPath.substring(1)
            }
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * The body is read as text before parsing, so a non-JSON error body still gets logged in debug
     * mode. In that case json is null and errorMessage() returns "unknown".
     */
    private suspend fun handleResponseError(httpResponse: HttpResponse) {
        val responseText = httpResponse.bodyAsText()
        val json = kotlin.runCatching {
            this.json.parseToJsonElement(responseText)
        }.getOrNull()
        if (config.isDebug()) {
            logError(message = responseText)
        }
        when (httpResponse.status) {
            HttpStatusCode.BadRequest, HttpStatusCode.UnprocessableEntity -> throw NetworkError.BadRequest(
                message = json.errorMessage(),
                body = json,
                httpStatus = httpResponse.status.value,
                url = httpResponse.request.url.encodedPath,
            )

            HttpStatusCode.Unauthorized -> throw NetworkError.NotAuthorized(
                url = httpResponse.request.url.encodedPath,
            )

            HttpStatusCode.NotFound -> throw NetworkError.NotFound(
                message = json.errorMessage(),
                url = httpResponse.request.url.encodedPath,
            )

            HttpStatusCode.InternalServerError -> throw NetworkError.InternalServerError(
                message = json.errorMessage(),
                data = json,
                url = httpResponse.request.url.encodedPath,
            )

            else -> Unit
        }
    }

    private fun JsonElement?.errorMessage(): String {
        // The result is "unknown" when the body is not an object, lacks "message", or holds a
        // non-primitive there.
        return ((this as? JsonObject)?.get("message") as? JsonPrimitive)?.content ?: "unknown"
    }

    /**
     * Same error mapping as performApiRequest, for calls that build and execute their own request.
     * url is used only for error reporting.
     */
    private suspend inline fun <T> wrapNetworkCall(
        url: String,
        block: () -> T,
    ): T {
        return try {
            block()
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                cause = e.cause,
                url = url,
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                cause = e,
                url = url,
            )
        }
    }
}
