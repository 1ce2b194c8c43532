package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.string
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {
    override suspend fun getBuildingDetails(id: Int): BuildingDetails {
        val request = HttpRequestBuilder.default(HttpMethod.Get, "/buildings/$id/details")
        val serializer = BuildingDetails.serializer()
        // The URL string is built before the request so every error branch can report it.
        val requestUrl = request.url.buildString()
        return try {
            val response = HttpStatement(request, httpClient).execute()
            // Any status other than 200, including other 2xx codes, goes through
            // handleResponseError before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val body = response.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                // A malformed body throws SerializationException, which becomes
                // NetworkError.SerializationError.
                json.decodeFromString(serializer, body)
            }
        } catch (exception: ClientRequestException) {
            handleResponseError(exception.response)
            // Reached only if handleResponseError returns without throwing; the cause is the
            // exception's own cause, not the exception itself.
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception.cause,
            )
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(requestUrl, exception)
        } catch (exception: NetworkError) {
            // Errors already mapped to NetworkError, including any raised by handleResponseError,
            // pass through unchanged so the Throwable branch does not wrap them as Unknown.
            throw exception
        } catch (exception: CancellationException) {
            // Cancellation is rethrown as-is so coroutine cancellation keeps propagating instead
            // of becoming a NetworkError.
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception,
            )
        }
    }

    override suspend fun getBuildingAirflightVideo(
        url: String,
        progressListener: (bytesSentTotal: Long, contentLength: Long?) -> Unit,
    ): ByteArray {
        val requestUrl = url.string
        return try {
            val response =
                httpClient.get(url.string) {
                    // Progress is forwarded per chunk; contentLength is null when the server sends
                    // no length.
                    onDownload { bytesSentTotal, contentLength ->
                        progressListener(bytesSentTotal, contentLength)
                    }
                }

            // The whole video is buffered in memory as one array.
            response.body<ByteArray>()
        } catch (exception: ClientRequestException) {
            handleResponseError(exception.response)
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception.cause,
            )
        } catch (exception: SerializationException) {
            throw NetworkError.SerializationError(requestUrl, exception)
        } catch (exception: NetworkError) {
            throw exception
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw NetworkError.Unknown(
                url = requestUrl,
                cause = exception,
            )
        }
    }
}
