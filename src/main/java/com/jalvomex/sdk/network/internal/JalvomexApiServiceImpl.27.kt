package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val json: Json,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getFilterRentRealtiesLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds =
        performApiRequest(
            builder = HttpRequestBuilder.default(HttpMethod.Get, "/filter/apartment/rent/area-bounds/living").apply {
                // Without a geo filter, no geo parameters are added.
                geoFilter?.let { addGeoFilterParameters(geoFilter) }
                if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                    addAdoptionParameter(ApiRequestAdoption.NEXT, json)
                }
            }
        )

    // Sends the request and decodes the body on the default dispatcher; failures become NetworkError.
    private suspend inline fun <reified T> performApiRequest(builder: HttpRequestBuilder): T {

        // The serializer is resolved before the request, so a type without one fails before any
        // network call and lands in the Throwable branch.
        val serializer = json.serializersModule.serializer<T>()
        // Captured up front so every error path can report the URL even if the request never
        // completes.
        val calculatedUrl = builder.url.buildString()
        return try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes to handleResponseError.
            if (response.status != HttpStatusCode.OK)
                handleResponseError(response)

            val rawData = response.body<String>()

            // Parsing runs off the caller's dispatcher; the body is already read as a String, so
            // only decoding moves.
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, rawData)
            }

        } catch (e: ClientRequestException) {
            handleResponseError(e.response)

            // Reached only if handleResponseError returns without throwing for this status.
            throw NetworkError.Unknown(cause = e.cause, calculatedUrl = calculatedUrl)

        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(calculatedUrl = calculatedUrl, cause = e)
        } catch (e: NetworkError) {
            // Rethrown unchanged so a NetworkError raised by handleResponseError is not rewrapped
            // by the Throwable branch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate as is; the Throwable branch would otherwise turn it into
            // NetworkError.Unknown and break coroutine cancellation.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(calculatedUrl = calculatedUrl, cause = e)
        }
    }

}
