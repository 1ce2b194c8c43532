package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.realtyform.ApiRealtyFormPreDraft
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
    override suspend fun getRealtyFormPreDraftId(): Int {
        val httpBuilder =
            HttpRequestBuilder.default(HttpMethod.Get, "/realties/form/pre-draft")
        val serializer = ApiRealtyFormPreDraft.serializer()
        // The URL is captured before the request so every error thrown below can report it.
        val url = httpBuilder.url.buildString()

        val realtyFormPreDraft = try {
            val httpResponse = HttpStatement(httpBuilder, httpClient).execute()

            // Any status other than 200 is routed to error handling here, whether or not the
            // client throws for it.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseData = httpResponse.body<String>()
            // Decoding runs on the Default dispatcher so parsing a large body does not occupy the
            // caller's thread.
            withContext(Dispatchers.Default) { json.decodeFromString(serializer, responseData) }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Domain errors and cancellation pass through unchanged
            throw e
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being wrapped as a network error by the
            // catch-all below.
            throw e
        } catch (thrown: Throwable) {
            thrown.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = thrown)
        }
        return realtyFormPreDraft.realtyId
    }
}
