package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addBuildingSortParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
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

internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getRentRealties(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<RealtyApartment> {
        val httpRequest = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/rent")
        httpRequest.addRentFilterParameters(filter)
        httpRequest.addGeoFilterParameters(geoFilter)
        httpRequest.addBuildingSortParameters(sortType)

        httpRequest.parameter("limit", limit)
        httpRequest.parameter("offset", offset)

        // The adoption parameter is added only when the flag is set; otherwise the request omits
        // it.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            httpRequest.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer = RealtyApartment.serializer()
        val url = httpRequest.url.buildString()

        // Errors are mapped to NetworkError carrying the request url.
        try {
            // Any non-NetworkError failure, including the IO to read the body, is mapped by the
            // catch clauses below, so the url is built beforehand.
            val response = HttpStatement(httpRequest, httpClient).execute()
            // A 204 has no body to parse, so it is treated as an empty page instead of failing
            // list decoding.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs on the Default dispatcher so a large list is not parsed on the
            // caller's thread.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a specific NetworkError for the status; only if it
            // returns does the generic Unknown below apply.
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
