package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.ApartmentSerializer
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addBuildingSortParameters
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider
) : JalvomexApiService {

    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
        decodeEnumsCaseInsensitive = true
        explicitNulls = false
        useAlternativeNames = false
        // With coerceInputValues, nulls or unknown enum values in non-nullable fields fall back to
        // the property defaults instead of failing the whole list.
        coerceInputValues = true
    }

    override suspend fun getApartments(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType?,
    ): List<Apartment> {
        val builder = HttpRequestBuilder.default_(HttpMethod.Get, "/apartments")
        builder.addSaleFilterParameters(filter)
        builder.addGeoFilterParameters(geoFilter)
        builder.addBuildingSortParameters(sortType)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)
        // The adoption parameter is added only when the flag is on, and it is encoded with the
        // same Json settings used to decode the reply.
        if (apiFlagsProvider.getApiFlags().useRealtiesRequestNextVersion) builder.addAdoptionParameter(
            adoption = ApiRequestAdoption.NEXT,
            json = json
        )
        val serializer = ApartmentSerializer
        // The URL is built before the request runs so every error branch can report it, even when
        // execution fails.
        val requestUrl = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()

            // A 204 reply is treated as an empty list rather than decoded, because an empty body
            // would fail list parsing.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Parsing the reply runs on the default dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError runs first and may throw a more specific error;
            // NetworkError.Unknown is thrown only when it returns.
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                throwable = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                url = requestUrl,
                throwable = e
            )
        } catch (e: NetworkError) {
            // A NetworkError, including one thrown by handleResponseError, is rethrown as is so
            // the Throwable branch does not wrap it a second time.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so coroutine cancellation keeps propagating;
            // without this branch the Throwable catch below would wrap it as NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                throwable = e
            )
        }
    }
}
