package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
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

class JalvomexApiServiceImpl constructor(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {

    override suspend fun getRealtyApartmentDetails(realtyId: Int): RealtyApartmentDetails {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/realties/$realtyId/details")
        // The adoption parameter is added only when the flag is set; otherwise the request goes
        // out without it.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RealtyApartmentDetails.serializer()
        // The URL is built before the request so every error branch can report it, even when
        // execution fails early.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200 goes to handleResponseError before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // The body is decoded on the default dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing; the original
            // exception's cause is kept, not the exception itself.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // NetworkError thrown by handleResponseError inside the try must pass through as is,
            // not be rewrapped by the Throwable branch.
            throw e
        } catch (e: CancellationException) {
            // Rethrown untouched so coroutine cancellation still propagates instead of being
            // wrapped as NetworkError.Unknown by the Throwable branch below.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
