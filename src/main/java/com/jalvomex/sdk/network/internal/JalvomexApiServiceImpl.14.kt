package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.sdk.network.JalvomexApiService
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
import java.util.concurrent.CancellationException

class JalvomexApiServiceImpl(

    // Http client
    private val httpClient: HttpClient,

    ) : JalvomexApiService {

    override suspend fun getBuilding3DModel(id: Int): Building3DModel {
        val httpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/3d-model")
        val serializer = Building3DModel.serializer()
        // Built before the try so every catch branch can attach the request URL to its error.
        val url = httpRequestBuilder.url.buildString()
        try {
            val response = HttpStatement(httpRequestBuilder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read as text first so that decoding can move to another dispatcher.
            val responseBody = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = e.cause)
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
    }

}
