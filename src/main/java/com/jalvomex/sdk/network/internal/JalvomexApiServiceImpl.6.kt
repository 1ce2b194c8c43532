package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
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
import kotlinx.serialization.serializer

class JalvomexApiServiceImpl(private val httpClient : HttpClient) : JalvomexApiService {

    /**
     * Internal helper to execute a GET request that returns a JSON list.
     * Encapsulates error handling and deserialization; a 204 response yields an empty list.
     */
    private suspend inline fun <reified T> performApiRequestForList(
        path: String
    ): List<T> {
        val request = HttpRequestBuilder.default(HttpMethod.Get, path)
        val serializer = serializer<T>()
        // The URL is built before the try so every error thrown below can report which request
        // failed.
        val reqPath = request.url.buildString()
        try {
            // Send GET request
            val httpResponse: HttpResponse = HttpStatement(request, httpClient).execute()
            // A 204 has no body, and decoding an empty string as a JSON list would raise a
            // SerializationException, so this check must come before the body is read.
            if (httpResponse.status == HttpStatusCode.NoContent) {
                return emptyList()
            }

            // Read response body
            val responseText: String = httpResponse.bodyAsChannel().toByteArray().decodeToString()

            // Offload JSON parsing to background thread and wait for result
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), responseText)
            }

        } catch (e: ClientRequestException) { handleResponseError(e.response)
            // handleResponseError may throw its own NetworkError. If it returns normally, the
            // failure is reported as Unknown with the exception's cause.
            throw NetworkError.Unknown(originalException = e.cause, requestUrl = reqPath)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(originalException = e, requestUrl = reqPath)
        } catch (e: NetworkError) {
            // Rethrown unchanged so the Throwable branch below does not wrap an error that already
            // carries its request URL.
            throw e
        } catch (e: CancellationException) {
            // Пробрасываем CancellationException
            throw e
        } catch (e: Throwable) {
            // Если вылетела любая другая ошибка, логируем ее и превращаем в нашу ошибку
            e.printStackTrace()
            // Any other failure, including transport errors, surfaces to callers only as
            // NetworkError.
            throw NetworkError.Unknown(originalException = e, requestUrl = reqPath)
        }
    }

    override suspend fun getGeoObjectChildren(id: Int): List<GeoObject> {
        return performApiRequestForList("/geo-objects/$id/children")
    }

}
