package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.sitepage.SitePage
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiSitePageUrl
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class JalvomexApiServiceImpl internal constructor(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun encodeSitePage(sitePage: SitePage): String {
        val request = HttpRequestBuilder.default(HttpMethod.Post, "/site-pages/encode")
        request.setBody(sitePage)
        val serializer = ApiSitePageUrl.serializer()
        // Captured before the try so every error branch can report the request URL.
        val url = request.url.buildString()

        val sitePageUrl = try {
            val httpResponse = HttpStatement(request, httpClient).execute()

            // Any status other than 200 is treated as an error, including other 2xx codes.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseBody = httpResponse.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (error: ClientRequestException) {
            handleResponseError(error.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = error.cause)
        } catch (error: SerializationException) {
            throw NetworkError.SerializationError(url, error)
        } catch (error: NetworkError) {
            throw error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = error)
        }

        return sitePageUrl.url
    }

}
