package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.BuildingGeo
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

    override suspend fun getBuildingGeo(id: Int): BuildingGeo {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/geo")
        val serializer = BuildingGeo.serializer()
        // The URL is built before the request so every error branch can attach it.
        val url = builder.url.buildString()
        
        try {
            val httpResponse = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes to the error handler.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }
            val responseBody: String = httpResponse.body()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            // The error handler maps the failed response before the generic error is thrown
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(cause = e.cause, body = url)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(cause = e, body = url)
        }
    }

}
