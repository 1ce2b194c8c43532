package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.sdk.network.JalvomexApiService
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
import kotlinx.serialization.json.Json

/**
 * Implementation of [JalvomexApiService] using Ktor client for network requests.
 *
 * ## Error handling
 * All network/infrastructure errors are normalized into domain [NetworkError].
 *
 * @property httpClient The Ktor HTTP client used to execute requests
 */
internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    /**
     * Fetches the unit groups of one building; every failure leaves as a NetworkError, except
     * coroutine cancellation, which is rethrown unchanged.
     */
    override suspend fun getBuildingUnitsGroups(buildingId: Int): List<BuildingUnitsGroupSummary> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$buildingId/unit-groups")
        val serializer = BuildingUnitsGroupSummary.serializer()
        val endpointUrl = request.url.buildString()
        try {
            val response = HttpStatement(request, httpClient).execute()
            // An empty response means the building has no unit groups
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            // The body is read fully into memory before decoding, so parsing works on a complete
            // string.
            val responseBody = response.bodyAsChannel().toByteArray().decodeToString()
            // Parsing runs on Dispatchers.Default so a large JSON body is decoded off the caller's
            // dispatcher.
            return withContext(Dispatchers.Default) {
                Json.decodeFromString(ListSerializer(serializer), responseBody)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific NetworkError for the status; if it
            // returns, the error falls back to Unknown.
            handleResponseError(e.response)
            throw NetworkError.Unknown(url = endpointUrl, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(endpointUrl, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = endpointUrl, cause = e)
        }
    }
}
