package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addGeoFilterParameters
import com.jalvomex.sdk.network.internal.mappings.addSaleFilterParameters
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun getSaleBuildingsMap(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<Int> {
        val builder = HttpRequestBuilder.default_(HttpMethod.Get, "/buildings/map")
        builder.addSaleFilterParameters(filter)
        // Geo parameters are added only when a geo filter is given.
        geoFilter?.let { builder.addGeoFilterParameters(it) }
        val serializer = Int.serializer()
        // The URL is built before the request so every error path can report it, even when
        // execution throws.
        val fullUrl = builder.url.buildString()
        return try {
            val httpResponse = HttpStatement(builder, httpClient).execute()

            // A 204 response has no body to decode, so it maps to an empty list instead of failing
            // in the decoder.
            if (httpResponse.status == HttpStatusCode.NoContent) emptyList()
            else httpResponse.bodyAsChannel().toByteArray().decodeToString().let { body ->
                // Decoding runs off the caller's dispatcher
                withContext(Dispatchers.Default) {
                    json.decodeFromString(ListSerializer(serializer), body)
                }
            }
        } catch (e: ClientRequestException) {
            // handleResponseError runs first; Unknown is thrown only if it returns.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = fullUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(fullUrl, e)
        } catch (e: NetworkError) {
            // NetworkError is rethrown unchanged so the final Throwable branch does not wrap it
            // again as Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels; without this branch the
            // Throwable catch would turn it into NetworkError.Unknown.
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            throw NetworkError.Unknown(url = fullUrl, cause = t)
        }
    }

}
