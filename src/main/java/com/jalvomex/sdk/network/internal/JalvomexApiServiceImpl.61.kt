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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    internal val json: Json,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getOSMHouseApartments(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val request = HttpRequestBuilder.default(
            HttpMethod.Get,
            "/apartments",
        ).apply {
            addSaleFilterParameters(filter)
            parameter("osm_house_id", osmHouseId)
            parameter("limit", limit)
            parameter("offset", offset)
            // The adoption parameter is added only when the flag is on; otherwise the request
            // keeps its default form.
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        }
        // The URL is built before the call so every error path can report which request failed.
        val url = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means there are no apartments for this house.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val responseBody = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding a possibly large list runs on the Default dispatcher so the calling context
            // is not blocked by CPU work.
            withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(ApartmentSerializer), responseBody)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific error for the status; Unknown is
            // thrown only if it returns.
            handleResponseError(e.response)
            // Carries e.cause, not e itself, so a null cause leaves Unknown without one.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (
            @Suppress("SwallowedException", "RethrowCaughtException")
            e: NetworkError,
        ) {
            // NetworkError is rethrown unchanged so that the Throwable branch below never rewraps
            // errors already raised here, such as one from handleResponseError.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate as is; otherwise the Throwable branch would turn a
            // cancelled coroutine into a network error.
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = t)
        }
    }
}
