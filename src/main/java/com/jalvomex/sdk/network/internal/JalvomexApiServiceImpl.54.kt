package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.LayoutApartment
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

@PublishedApi
internal class JalvomexApiServiceImpl(private val httpClient: HttpClient) : JalvomexApiService {

    override suspend fun getPrimaryMarketApartment(layoutId: Int): LayoutApartment = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Get, "/layouts/$layoutId"),
        LayoutApartment.serializer(),
    )

    // Executes the request, reads the body as text and decodes it off the caller's dispatcher,
    // mapping every failure to a NetworkError that carries the request URL.
    private suspend inline fun <T> performApiRequest(
        builder: HttpRequestBuilder,
        serializer: KSerializer<T>,
    ): T {
        // The URL string is captured before the request runs, so every error thrown below can
        // report it.
        val url = builder.url.buildString()
        return try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // This is reached only if handleResponseError returns without throwing.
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
