package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.sitepage.SitePage
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiSitePageUrl
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * Ktor-based implementation of [JalvomexApiService].
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    override suspend fun decodeSitePage(url: String): SitePage {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/site-pages/decode")
        builder.setBody(ApiSitePageUrl(url = url))
        val serializer = SitePage.serializer()
        // The URL is built before the try block so that every error path can report it as the
        // error content, even when the request itself fails.
        val requestUrl = builder.url.buildString()
        try {
            val response = httpClient.request(builder)
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            // The body is read as plain text so that JSON parsing can move to another dispatcher
            // below.
            val bodyText: String = response.body()
            // Body decoding runs off the calling dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, bodyText)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // If handleResponseError returns normally, the failure is still reported as Unknown.
            throw NetworkError.Unknown(content = requestUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(content = requestUrl, cause = e)
        } catch (e: NetworkError) {
            // NetworkError is rethrown as-is so the catch-all below does not wrap it in Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged, or the catch-all would turn it into Unknown
            // and break coroutine cancellation.
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(content = requestUrl, cause = t)
        }
    }
}
