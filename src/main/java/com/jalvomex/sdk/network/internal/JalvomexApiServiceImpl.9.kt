package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    // Fetches the locality of a geo object and maps request failures to NetworkError.
    override suspend fun getGeoObjectLocality(id: Int): GeoObject {
        val requestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/geo-objects/$id/locality")
        val requestSerializer = GeoObject.serializer()
        // Built before the try so every error branch can report the URL.
        val stringUrl = requestBuilder.url.buildString()

        try {
            val response = HttpStatement(requestBuilder, httpClient).execute()

            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val responseBody = response.body<String>()

            // Parsing the body runs on the Default dispatcher, away from the caller's context.
            return withContext(Dispatchers.Default) {
                getGeoObjectLocalityRequest(
                    requestSerializer = requestSerializer,
                    responseBody = responseBody
                )
            }
        } catch (exception: ClientRequestException) {
            handleResponseError(exception.response)
            // Reached only if handleResponseError returns without throwing, so a
            // ClientRequestException still ends in a NetworkError.
            throw NetworkError.Unknown(url = stringUrl, cause = exception.cause)
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(stringUrl, exception)
        } catch (error: NetworkError) {
            // Errors raised inside the try, including any from handleResponseError, pass through
            // as they are instead of being rewrapped by the Throwable branch below.
            throw error
        } catch (exception: CancellationException) {
            // Rethrown unchanged so coroutine cancellation still propagates rather than turning
            // into a NetworkError.
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(url = stringUrl, cause = exception)
        }
    }

}
