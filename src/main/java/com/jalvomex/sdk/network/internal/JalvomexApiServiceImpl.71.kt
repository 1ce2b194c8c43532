package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiExchangeRate
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

@Suppress("TooGenericExceptionCaught")
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun getExchangeRate(
        fromCurrency: Currency,
        toCurrency: Currency,
    ): Double {
        return get<ApiExchangeRate>("/exchange-rate") {
            // Currency names are sent lowercased, e.g. USD becomes "usd".
            parameter("from", fromCurrency.name.lowercase())
            parameter("to", toCurrency.name.lowercase())
        }.exchangeRate
    }

    private suspend inline fun <reified T : Any?> get(
        path: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): T = performApiRequest<T>(HttpMethod.Get, path, block)

    private suspend inline fun <reified T> performApiRequest(
        method: HttpMethod,
        path: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val httpRequest = HttpRequestBuilder.default(method, path)

        httpRequest.block()

        // Resolved before the request so the reified T drives decoding after the body is read as
        // plain text.
        val serializer = serializer<T>()
        val url = httpRequest.url.buildString()

        try {
            val httpResponse = HttpStatement(httpRequest, httpClient).execute()
            // Any status other than exactly 200, including other 2xx codes, is handed to the error
            // handler before the body is read.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val jsonString = httpResponse
                .body<String>()

            // Decoding is moved off the caller's dispatcher
            val typedResponse = withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, jsonString)
            }

            return typedResponse
        } catch (exc: ClientRequestException) {
            handleResponseError(exc.response)
            // Reached only if handleResponseError returns without throwing for this response; the
            // cause of the request exception is kept as origin.
            throw NetworkError.Unknown(requestUrl = url, originException = exc.cause)
        } catch (exc: SerializationException) {
            throw NetworkError.SerializationError(url, exc)
        } catch (exc: NetworkError) {
            // NetworkError raised by handleResponseError inside the try is passed through
            // unchanged rather than rewrapped as Unknown.
            throw exc
        } catch (exc: CancellationException) {
            // Rethrown as is so coroutine cancellation keeps propagating instead of being wrapped
            // as NetworkError.Unknown by the Throwable catch below.
            throw exc
        } catch (exc: Throwable) {
            exc.printStackTrace()
            throw NetworkError.Unknown(requestUrl = url, originException = exc)
        }
    }
}
