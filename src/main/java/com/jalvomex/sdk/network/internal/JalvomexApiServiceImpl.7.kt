package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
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
import ua.obnodex.turfkmp.core.LngLatDefinable

public class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {
    override suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject {
        val request = HttpRequestBuilder.default_(HttpMethod.Get, "/geo-objects/find").apply {
            parameter("lng", coordinates.lng)
            parameter("lat", coordinates.lat)
        }
        val serializer = GeoObject.serializer()
        // The URL is built before the request runs so every error branch can report it.
        val url = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()

            // Any status other than 200 counts as a failure, including other 2xx codes.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val result = response.body<String>()

            // Parsing runs on the Default dispatcher so large payloads are decoded off the
            // caller's thread.
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, result)
            }
        } catch (error: ClientRequestException) {
            // handleResponseError is expected to throw the matching error for the response
            handleResponseError(error.response)
            // Fallback in case handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = error.cause)
        } catch (error: SerializationException) {
            throw NetworkError.SerializationError(url, error)
        } catch (error: NetworkError) {
            // Errors thrown by handleResponseError pass through unchanged instead of being
            // rewrapped as Unknown by the Throwable branch below.
            throw error
        } catch (error: CancellationException) {
            // Cancellation must propagate unwrapped so the coroutine actually stops; this catch
            // has to stay ahead of the Throwable branch.
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = error)
        }
    }
}
