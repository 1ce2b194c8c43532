package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.UserRequestWithTimeout
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.concurrent.CancellationException

internal class JalvomexApiServiceImpl(
    val json: Json,
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun requestSignIn(
        contact: String,
        authContactType: AuthContactType
    ): UserRequestWithTimeout {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/request-code")
        builder.setBody(
            JsonObject(
                mapOf(
                    "contact" to JsonPrimitive(contact),
                    "contact_type" to json.encodeToJsonElement(AuthContactType.serializer(), authContactType)
                )
            )
        )
        val serializer = UserRequestWithTimeout.serializer()
        // Built before the try so every catch branch can report which endpoint failed.
        val endpoint = builder.url.buildString()
        return try {
            val resp: HttpResponse = httpClient.request(builder)
            // Only non-OK responses go through the error handler
            if (resp.status != HttpStatusCode.OK) {
                handleResponseError(resp)
            }
            val rawJson = resp.body<String>()

            // JSON parsing runs on the Default dispatcher, keeping CPU-bound decoding off the
            // caller's dispatcher.
            val data = withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, rawJson)
            }
            data

        } catch (serEx: SerializationException) {
            throw NetworkError.SerializationError(endpoint, serEx)
        } catch (networkEx: NetworkError) {
            throw networkEx
        } catch (ex: CancellationException) {
            throw ex // Rethrow CancellationException to ensure coroutine cancellation
        } catch (ex: ClientRequestException) {
            handleResponseError(ex.response)
            throw NetworkError.Unknown(endpoint = endpoint, cause = ex.cause)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            throw NetworkError.Unknown(endpoint = endpoint, cause = ex)
        }
    }

}
