package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    /**
     * Unknown keys are ignored so new server fields do not fail decoding.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun getRentRealtiesMap(filter: Filter, geoFilter: GeoFilter?): List<Int> {
        val url = HttpRequestBuilder.default(HttpMethod.Get, "/realties/rent/map").apply {
            addRentFilterParameters(filter = filter)
            geoFilter?.let { addGeoFilterParameters(geoFilter = it) }

            val flags = apiFlagsProvider.getApiFlags()
            // The adoption parameter is added only when the flag is on; otherwise the server gets
            // the request without it.
            if (flags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(apiRequestAdoption = ApiRequestAdoption.NEXT, json)
            }
        }

        return performApiRequestForList(url, Int.serializer())
    }

    // Private

    /**
     * Executes the request and decodes its JSON list body; failures are mapped to [NetworkError].
     */
    private suspend inline fun <T> performApiRequestForList(
        request: HttpRequestBuilder,
        type: KSerializer<T>,
    ): List<T> {
        // Built before the try so every error path can report the request URL.
        val url = request.url.buildString()
        return try {
            val response: HttpResponse = HttpStatement(request, httpClient).execute()
            when (response.status) {
                // 204 has no body to parse, so it maps to an empty list instead of a decode
                // failure.
                HttpStatusCode.NoContent -> emptyList()
                else -> {
                    val byte = response.bodyAsChannel().toByteArray()
                    val body = byte.decodeToString()

                    // Decoding runs on the Default dispatcher so parsing large lists does not
                    // block the caller's dispatcher.
                    withContext(Dispatchers.Default) {
                        json.decodeFromString(ListSerializer(type), body)
                    }
                }
            }
        }
        catch (error: ClientRequestException) {
            // Gives the response a chance to map its status to a specific NetworkError first; if
            // it returns normally, the request is reported as Unknown.
            handleResponseError(httpResponse = error.response)
            throw NetworkError.Unknown(request = url, error = error.cause)
        }
        catch (error: SerializationException) {
            throw NetworkError.SerializationError(request = url, error = error)
        }
        catch (error: NetworkError) {
            // Rethrown unchanged so a NetworkError raised inside the try, such as one from
            // handleResponseError, is not rewrapped as Unknown by the Throwable catch below.
            throw error
        }
        catch (error: CancellationException) {
            // Cancellation must propagate as is so coroutine cancellation keeps working; without
            // this the Throwable catch would turn it into a NetworkError.
            throw error
        }
        catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(request = url, error = error)
        }
    }

}
