package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.MapModel
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.util.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class JalvomexApiServiceImpl(
    private val config: JalvomexApiConfig,
    internal val json: Json,
    private val httpClient: HttpClient,
    private val rootProvider: JalvomexApiRootProvider,
    private val localeProvider: JalvomexApiLocalizationProvider,
    private val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {

    // Fetches the POI 3D models; a 204 response yields an empty list.
    override suspend fun getPoi3dModels(): List<MapModel> {
        val builder = HttpRequestBuilder.default_(HttpMethod.Get, "")
        builder.url { appendPathSegments("poi-3d-models") }
        val serializer = MapModel.serializer()
        // The URL is captured before the request so every error thrown below can carry it.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // A 204 has no body, so it is answered before reading, where decoding an empty string
            // would fail.
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // This is reached only when handleResponseError returns without throwing, and it
            // carries e.cause rather than e.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            // Malformed JSON from the decoding step ends here.
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // A NetworkError is rethrown unchanged so the Throwable branch does not rewrap it as
            // Unknown.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating instead of
            // becoming a network error.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
    }
}
