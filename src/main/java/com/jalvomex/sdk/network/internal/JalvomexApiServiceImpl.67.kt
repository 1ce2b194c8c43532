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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    // Loads the rent realties of a building; failures are mapped to domain errors.
    override suspend fun getBuildingRentRealties(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        val request = HttpRequestBuilder.default_(HttpMethod.Get, "/apartments/rent")
        request.addRentFilterParameters(filter)
        request.parameter("building_id", buildingId)
        request.parameter("limit", limit)
        request.parameter("offset", offset)
        // The NEXT adoption parameter is added only when the flag is on.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            request.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RealtyApartment.serializer()
        // The URL is captured before the request runs so every error branch can report it.
        val url = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means there are no realties.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            // The full body is read into memory before decoding.
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding a whole list is CPU work, so it runs on the Default dispatcher rather than
            // the caller's.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific error for this status. If it returns,
            // the generic Unknown below is thrown.
            handleResponseError(e.response)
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
