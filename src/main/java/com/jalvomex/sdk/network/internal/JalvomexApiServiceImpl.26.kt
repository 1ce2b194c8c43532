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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    internal val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getFilterApartmentsLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        val builder = HttpRequestBuilder.default_(HttpMethod.Get, "/filter/apartment/area-bounds/living")
        geoFilter?.let { builder.addGeoFilterParameters(it) }
        // The adoption parameter is added only when the flag is on, and it is serialized with the
        // same json instance.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            builder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }
        val serializer = RangeBounds.serializer()
        // The URL is built before the request so every error thrown below can report it.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200 goes to handleResponseError before the body is read as
            // RangeBounds.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs on Dispatchers.Default so parsing a large body does not block the
            // caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError is expected to throw the mapped error; otherwise fall back to Unknown
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // NetworkError is rethrown as is, so a mapped error thrown by handleResponseError
            // inside the try is not wrapped again as Unknown by the Throwable branch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged so coroutine cancellation keeps working;
            // without this branch the Throwable catch would turn it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

}
