package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.serializer.BuildingApiSerializer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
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
) : JalvomexApiService {

    override suspend fun getBuildings(ids: List<Int>): List<Building> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/building/list").apply {
            parameter("building_ids", ids.joinToString(",") { it.toString() })
            // The limit equals the number of requested ids, so an empty list sends a limit of 0.
            parameter("limit", ids.size)
        }
        val serializer = BuildingApiSerializer
        val url = request.url.buildString()
        // A client error is reported through handleResponseError outside the generic failure mapping.
        val requestError = try {
            // The inner try only turns a ClientRequestException into a value, so the outer catches
            // never wrap it as Unknown; every other outcome returns or throws from here.
            try {
                val response: HttpResponse = HttpStatement(request, httpClient).execute()
                if (response.status == HttpStatusCode.NoContent) {
                    // A 204 response has no body to parse, so it maps to an empty list instead of
                    // a decoding error.
                    return emptyList()
                }
                val body = response.bodyAsChannel().toByteArray().decodeToString()
                // Decoding runs on the Default dispatcher to keep CPU-bound parsing off the
                // calling context.
                return withContext(Dispatchers.Default) {
                    Json.decodeFromString(ListSerializer(serializer), body)
                }
            } catch (e: ClientRequestException) {
                e
            }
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
        handleResponseError(requestError.response)
        // Reached only if handleResponseError returns without throwing.
        throw NetworkError.Unknown(url = url, cause = requestError.cause)
    }
}
