package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    override suspend fun getRentHousesMap(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): HousesMapResult {
        val url = HttpRequestBuilder.default(HttpMethod.Get, "/realties/rent/houses/map").apply {
            addRentFilterParameters(filter)
            if (geoFilter != null) {
                addGeoFilterParameters(geoFilter)
            }
            // The adoption parameter is sent only when the flag is on, so requests otherwise use
            // the default API version.
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(adoption = ApiRequestAdoption.NEXT, json = json)
            }
        }
        return url.performApiRequest(HousesMapResult.serializer())
    }

    // Sends the request, maps failures to NetworkError and decodes the body on the default dispatcher.
    private suspend inline fun <T> HttpRequestBuilder.performApiRequest(
        deserializer: KSerializer<T>,
    ): T {
        // The URL string is captured before executing so every NetworkError can carry it, even
        // when the request fails.
        val rawRequestUrl = url.buildString()
        return try {
            val response = HttpStatement(this, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val bytes = response.body<String>()
            // Decoding may be costly for large map payloads, so it runs off the caller's
            // dispatcher.
            withContext(Dispatchers.Default) {
                json.decodeFromString(deserializer, bytes)
            }
        } catch (ex: ClientRequestException) {
            // handleResponseError is expected to throw for the error status; the Unknown below is
            // only reached if it returns.
            handleResponseError(ex.response)
            throw NetworkError.Unknown(url = rawRequestUrl, cause = ex.cause)
        } catch (ex: SerializationException) {
            throw NetworkError.SerializationError(rawRequestUrl, ex)
        } catch (ex: NetworkError) {
            // NetworkError is rethrown unchanged so errors from handleResponseError keep their
            // type instead of being wrapped as Unknown by the Throwable branch below.
            throw ex
        } catch (ex: CancellationException) {
            // Coroutine cancellation must propagate as is; otherwise the catch-all would turn it
            // into NetworkError.Unknown and break structured cancellation.
            throw ex
        } catch (ex: Throwable) {
            ex.printStackTrace()
            throw NetworkError.Unknown(url = rawRequestUrl, cause = ex)
        }
    }
}
