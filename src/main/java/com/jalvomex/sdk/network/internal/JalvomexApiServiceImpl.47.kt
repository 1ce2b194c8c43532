package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.UserRequestWithTimeout
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.auth.ApiAuthVerifyPhoneBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun verifyUserPhoneNumber(phoneNumber: String): UserRequestWithTimeout =
        performApiRequest(
            HttpRequestBuilder.default(HttpMethod.Post, "/user/phones/verify").apply {
                setBody(ApiAuthVerifyPhoneBody(phoneNumber))
            },
        )

    // Sends the request, reads the body as text and decodes it off the caller's thread;
    // every failure other than cancellation and NetworkError is mapped to a NetworkError.
    private suspend inline fun <reified Ok : Any> performApiRequest(
        request: HttpRequestBuilder,
    ): Ok {
        // Resolved outside the try, so a failure to find a serializer for Ok propagates as-is
        // instead of becoming a NetworkError.
        val serializer = serializer<Ok>()
        // Built before the request so every catch branch can report the URL.
        val urlString = request.url.buildString()
        return try {
            val response = httpClient.request(request)
            // Any status other than exactly 200, including other 2xx codes, is treated as an
            // error.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read as text first so that JSON decoding can run on Dispatchers.Default.
            val responseJsonString = response.body<String>()
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseJsonString)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Fallback in case handleResponseError returns without throwing.
            throw NetworkError.Unknown(cause = e.cause, url = urlString)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = urlString,
                originalThrowable = e,
            )
        } catch (e: NetworkError) {
            // Rethrown unchanged so the Throwable branch below does not wrap errors already raised
            // by handleResponseError.
            throw e
        } catch (throwable: CancellationException) {
            // Cancellation must propagate untouched, or the calling coroutine would see a
            // NetworkError instead of being cancelled.
            throw throwable
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            throw NetworkError.Unknown(
                cause = throwable,
                url = urlString,
            )
        }
    }
}
