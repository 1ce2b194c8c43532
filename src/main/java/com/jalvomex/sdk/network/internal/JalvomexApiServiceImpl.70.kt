package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiApartmentsCount
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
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
import kotlinx.serialization.json.Json

// This file shows one part of the JalvomexApiServiceImpl class: the suspending
// rent-realties count request, with its response handling and error mapping.
// Members used here but declared in other parts of the class:
//   private fun HttpRequestBuilder.Companion.default(httpMethod: HttpMethod, path: String): HttpRequestBuilder
//   private suspend fun handleResponseError(httpResponse: HttpResponse)
internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getRentRealtiesCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/rent/count")
        builder.addRentFilterParameters(filter)
        // The geo, building and house parameters are each sent only when the argument is non-null.
        geoFilter?.let {
            builder.addGeoFilterParameters(it)
        }
        buildingId?.let { builder.parameter("building_id", it) }
        osmHouseId?.let { builder.parameter("osm_house_id", it) }
        // The adoption parameter is added only when the flag is on. Otherwise the request carries
        // no adoption value at all.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(
                requestAdoption = ApiRequestAdoption.NEXT,
                json = json
            )
        }
        val serializer = ApiApartmentsCount.serializer()
        // The URL is captured before the request so that every error thrown below can carry it,
        // even when the request fails before a response exists.
        val urlString: String = builder.url.buildString()

        val count = try {
            val httpResponse = HttpStatement(builder, httpClient).execute()
            // Any status other than 200 is passed to handleResponseError, and the body is decoded
            // only when that call returns.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val responseBody = httpResponse.body<String>()

            // Decoding runs off the caller's dispatcher
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError runs first so it can map the status to a specific error. Unknown
            // is thrown only if that call returns.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = urlString, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(urlString, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = urlString, cause = e)
        }

        // The API wraps the number in an object, and only its count field is returned.
        return count.count
    }

}
