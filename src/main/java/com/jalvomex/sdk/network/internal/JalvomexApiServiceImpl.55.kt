package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * Fetches from the Jalvomex API through the given HttpClient and surfaces failures as NetworkError.
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {
    override suspend fun getLayoutApartmentDetails(layoutId: Int): LayoutApartmentDetails {
        return request<LayoutApartmentDetails>(HttpRequestBuilder.default(HttpMethod.Get, "/layouts/$layoutId/details"))
    }

    // Sends the request, checks the response status, reads the body and decodes it on the
    // default dispatcher, mapping failures to NetworkError.
    private suspend inline fun <reified T> request(httpRequestBuilder: HttpRequestBuilder): T {
        val serializer = serializer<T>()
        // Built before the try block so every thrown error can carry the request URL.
        val requestUrl = httpRequestBuilder.url.buildString()
        try {
            val httpStatement = HttpStatement(httpRequestBuilder, httpClient)
            val response = httpStatement.execute()
            // Any status other than 200, including other 2xx codes, goes to error handling.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val responseBody: String = response.body()

            // Decoding runs on Dispatchers.Default so parsing a large body does not occupy the
            // caller's dispatcher.
            return withContext(Dispatchers.Default) {
                performApiRequest(
                    serializer = serializer,
                    string = responseBody
                )
            }
        } catch (t: ClientRequestException) {
            handleResponseError(t.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(throwable = t.cause, requestUrl = requestUrl)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                requestUrl = requestUrl,
                throwable = e,
            )
        } catch (e: NetworkError) {
            // Rethrown as is so errors raised by handleResponseError are not rewrapped as Unknown
            // below.
            throw e
        } catch (e: CancellationException) {
            // Must precede the Throwable catch so coroutine cancellation propagates instead of
            // becoming a NetworkError.
            throw e
        } catch (
            @Suppress("TooGenericExceptionCaught") t: Throwable,
        ) {
            t.printStackTrace()
            val networkError = NetworkError.Unknown(throwable = t, requestUrl = requestUrl)
            throw networkError
        }
    }

}
