package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.serializer.DeveloperDetailsApiSerializer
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

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun getDeveloperDetails(id: Int): DeveloperDetails {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/developer/view/$id")
        val responseSerializer = DeveloperDetailsApiSerializer
        // The URL string is built before the request so every error branch can report it, even
        // when execution fails early.
        val url = requestBuilder.url.buildString()
        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read in full as text first, so only the decoding step moves to the
            // default dispatcher.
            val responseBody = response.body<String>()
            // The response body is decoded on the default dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(responseSerializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            // Lets the shared error handling map the failed response before falling back to an unknown error.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
