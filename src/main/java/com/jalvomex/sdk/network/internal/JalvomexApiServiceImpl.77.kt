package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class JalvomexApiServiceImpl(private val httpClient: HttpClient) : JalvomexApiService {

    // Builds a GET request for the realty form images, reads the response body and decodes it
    // on the default dispatcher, mapping failures to NetworkError.
    override suspend fun getRealtyFormImages(realtyId: Int): List<RealtyFormImage> {
        val endpointPath = "/realties/form/${realtyId}/images"
        val requestBuilder = default_(HttpRequestBuilder, HttpMethod.Get, endpointPath)
        val url = requestBuilder.url.buildString()

        try {
            val statement = HttpStatement(requestBuilder, httpClient)
            val response = statement.execute()

            // A 204 carries no body, so it returns an empty list instead of handing an empty
            // string to the decoder.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val responseFlow = response.bodyAsChannel().toByteArray().decodeToString()

            // Decoding is CPU work, so it moves off the caller's dispatcher; the body is already
            // fully read before the switch.
            return withContext(Dispatchers.Default) {
                performApiRequestForList(serializer = RealtyFormImage.serializer(), responseFlow)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific NetworkError; if it returns, the
            // failure falls back to Unknown.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, originalException = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, originalException = e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, originalException = e)
        }
    }
}
