package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.User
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

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {


    override suspend fun deleteUserPhone(phoneId: Int): User =
        performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/user/phones/${phoneId}"))

    // Executes the request, reads the body as text and decodes it off the caller's thread;
    // failures are mapped to NetworkError carrying the request URL.
    private suspend inline fun <reified T> performApiRequest(requestBuilder: HttpRequestBuilder): T {
        val serializer = serializer<T>()
        // The URL string is built before executing so every error branch can attach it as data.
        val s = requestBuilder.url.buildString()
        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes to handleResponseError.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body: String = response.body()
            // Decoding runs on Dispatchers.Default so large bodies do not block the caller's
            // dispatcher.
            return withContext(Dispatchers.Default) { json.decodeFromString(serializer, body) }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(data = s, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(data = s, cause = e)
        } catch (e: NetworkError) {
            // Errors already mapped to NetworkError, including any raised by handleResponseError
            // inside the try, are rethrown as is so the Throwable branch below does not wrap them
            // again.
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation must propagate unchanged, so it is rethrown before the
            // catch-all turns it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(data = s, cause = e)
        }
    }
}
