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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    override suspend fun getFilterApartmentsKitchenAreaBounds(
        geoFilter: GeoFilter?,
    ): RangeBounds = execute(
        method = HttpMethod.Get,
        path = "/filter/apartment/area-bounds/kitchen",
        builder = {
            if (geoFilter != null) {
                addGeoFilterParameters(geoFilter)
            }
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(ApiRequestAdoption.NEXT, json)
            }
        },
        parseBlock = RangeBounds.serializer()
    )

    private suspend fun <T : Any> execute(
        method: HttpMethod,
        path: String,
        builder: (HttpRequestBuilder.() -> Unit)? = null,
        parseBlock: KSerializer<T>
    ): T {
        val request = HttpRequestBuilder.default(method, path)
        builder?.invoke(request)
        // The URL is captured before sending so every NetworkError can report the address even
        // when the request itself fails.
        val urlString = request.url.buildString()
        return try {
            val httpResponse = HttpStatement(request, httpClient).execute()

            // Any status other than 200 is handed to the error handler before the body is read,
            // including other 2xx codes.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }
            val body: String = httpResponse.body<String>()

            // Decoding runs on the default dispatcher, off the caller's thread
            withContext(Dispatchers.Default) {
                json.decodeFromString(parseBlock, body)
            }
        } catch (ex: ClientRequestException) {
            // The error response is handled first; Unknown is thrown only if that call returns
            // without throwing.
            handleResponseError(ex.response)
            throw NetworkError.Unknown(urlAddress = urlString, cause = ex.cause)
        } catch (ex: SerializationException) {
            throw NetworkError.SerializationError(urlAddress = urlString, cause = ex)
        } catch (ex: NetworkError) {
            throw ex
        } catch (ex: CancellationException) {
            throw ex
        } catch (tr: Throwable) {
            tr.printStackTrace()
            throw NetworkError.Unknown(urlAddress = urlString, cause = tr)
        }
    }
}
