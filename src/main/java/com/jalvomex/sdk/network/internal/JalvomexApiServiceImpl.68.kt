package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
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
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    override suspend fun getHouseRentRealties(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        return httpRequest(
            url = "/apartments/rent",
            method = HttpMethod.Get,
            serializer = RealtyApartment.serializer(),
        ) {
            addRentFilterParameters(filter)

            parameter("house_id", houseId)
            parameter("limit", limit)
            parameter("offset", offset)

            // The adoption parameter is added last, only when the flag is on, so the other
            // parameters are unaffected.
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }
    }

    // ********************************************************************************
    //
    // PRIVATE
    //
    // ********************************************************************************

    private suspend inline fun <T> httpRequest(
        url: String,
        method: HttpMethod,
        serializer: KSerializer<T>,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): List<T> {
        val builder = HttpRequestBuilder.default(method, url).apply(block)
        // Built once before executing so every error branch can report the request URL even when
        // no response exists.
        val fullUrl = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()

            // An empty response means there are no items
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            // The whole body is buffered into memory before decoding; the payload is always parsed
            // as a JSON array of T.
            val responseBodyAsText = response
                .bodyAsChannel()
                .toByteArray()
                .decodeToString()

            // Decoding runs on Dispatchers.Default so a large list is not parsed on the caller's
            // dispatcher.
            val deserialized = withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), responseBodyAsText)
            }

            return deserialized
        } catch (networkError: NetworkError) {
            throw networkError
        } catch (possibleNetworkError: ClientRequestException) {
            // handleResponseError may throw its own NetworkError for the status; if it returns,
            // the 4xx falls through to Unknown.
            handleResponseError(possibleNetworkError.response)
            throw NetworkError.Unknown(
                url = fullUrl,
                cause = possibleNetworkError.cause
            )
        } catch (serializationError: SerializationException) {
            throw NetworkError.SerializationError(
                errorUrl = fullUrl,
                cause = serializationError,
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            error.printStackTrace()

            throw NetworkError.Unknown(
                url = fullUrl,
                cause = error
            )
        }
    }
}
