package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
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
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getSecondaryMarketApartment(realtyId: Int): RealtyApartment {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/realties/$realtyId")

        // Ask the backend for the next version of the realties response when the flag is on
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RealtyApartment.serializer()
        // The URL is captured before the request so every error path can report it, including the
        // adoption parameter when it was added.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, is handed to
            // handleResponseError before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decode off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Only reached if handleResponseError returns without throwing for this status.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            // Malformed or mismatched JSON surfaces as SerializationError with the URL.
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // NetworkError raised by handleResponseError inside the try reaches this clause and is
            // rethrown as is, not rewrapped as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown unchanged so the catch-all below never wraps it
            // as NetworkError.Unknown and cancellation keeps propagating.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
