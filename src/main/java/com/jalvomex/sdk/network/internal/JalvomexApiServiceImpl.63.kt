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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * API client that turns HTTP and decoding failures into NetworkError values.
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val json: Json,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    override suspend fun getBuildingApartments(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        val httpRequestBuilder =
            HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$buildingId/apartments")

        httpRequestBuilder.addSaleFilterParameters(filter)
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.parameter("offset", offset)

        // The adoption parameter is added only while the flag is on; otherwise the request carries
        // no adoption value.
        if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
            httpRequestBuilder.addAdoptionParameter(ApiRequestAdoption.NEXT, json)
        }

        val serializer: KSerializer<Apartment> = ApartmentSerializer
        // The URL is built before the request, so every error thrown below can report which
        // request failed.
        val url = httpRequestBuilder.url.buildString()

        try {
            val response = HttpStatement(httpRequestBuilder, httpClient).execute()
            // A 204 response carries no body, so it maps to an empty list
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs on the Default dispatcher, so parsing a large list does not block the
            // thread the request ran on.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError gets the first chance to throw a specific error for the failed
            // response; the generic Unknown below applies only when it returns normally.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // NetworkError is rethrown as is, so the catch-all below does not wrap it again as
            // Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown untouched, so a cancelled coroutine is not reported as a
            // network failure by the Throwable branch.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }

}
