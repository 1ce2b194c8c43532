package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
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

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val json: Json,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    override suspend fun getApartmentsCount(
        filter: Filter?,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/apartments/count")
        builder.addSaleFilterParameters(filter)
        if (geoFilter != null) {
            builder.addGeoFilterParameters(geoFilter)
        }
        if (buildingId != null) {
            builder.parameter("building_id", buildingId)
        }
        if (osmHouseId != null) {
            builder.parameter("osm_house_id", osmHouseId)
        }
        // The adoption parameter is added only when the flag is on; otherwise the request omits it
        // entirely.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = ApiApartmentsCount.serializer()
        // The url is built once before the request so every error thrown below can report it, even
        // when execution fails before a response exists.
        val url = builder.url.buildString()
        // Failures are translated into NetworkError values carrying the request url.
        val apartmentsCount = try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes to handleResponseError
            // before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs on Dispatchers.Default so parsing a large body does not block the
            // caller's dispatcher.
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // A NetworkError raised inside the try, for example by handleResponseError, is passed
            // through as is rather than rewrapped by the Throwable branch.
            throw e
        } catch (e: CancellationException) {
            // CancellationException is rethrown unchanged so coroutine cancellation still
            // propagates; without this clause the Throwable branch would wrap it as
            // NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        return apartmentsCount.count
    }
}
