package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.ApartmentSerializer
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getHouseApartments(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val builder = HttpRequestBuilder.default_(HttpMethod.Get, "/apartments")
        builder.addSaleFilterParameters(filter)

        builder.parameter("house_id", houseId)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)

        // The flag is read on every call, so a change takes effect on the next request.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer: KSerializer<Apartment> = ApartmentSerializer
        // The URL is built before the request runs so that every error branch can report it, even
        // when execution itself fails.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // An empty response means there are no apartments
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // JSON parsing is CPU-bound, so it runs on Dispatchers.Default instead of the caller's
            // dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only when handleResponseError returns without throwing for this status.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // A NetworkError is rethrown unchanged so the catch-all Throwable branch below does
            // not wrap it a second time as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate as is, or the coroutine's cancellation would be turned
            // into a NetworkError.Unknown by the catch-all branch.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
