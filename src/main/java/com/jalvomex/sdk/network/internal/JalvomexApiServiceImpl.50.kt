package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.auth.ApiAuthVerifiedPhoneBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Executes API requests through the shared client and maps every failure except cancellation to a
 * NetworkError, keeping the request URL in it.
 */
class JalvomexApiServiceImpl(private val httpClient: HttpClient) : JalvomexApiService {

    override suspend fun updateUserPhone(phoneId: Int, phoneNumber: String, verificationCode: Int): User {
        // HttpRequestBuilder.default is not shown, so the base host and headers come from there.
        val builder = HttpRequestBuilder.default(HttpMethod.Put, "/user/phones/$phoneId/update")
        builder.setBody(ApiAuthVerifiedPhoneBody(phoneNumber, verificationCode))
        val kSerializer = User.serializer()
        // The URL is captured before executing so every error thrown below can report it.
        val url = builder.url.buildString()
        try {
            val response = HttpStatement(builder, httpClient).execute()
            if (response.status != HttpStatusCode.OK) handleResponseError(response)
            val text = response.body<String>()
            // Decoding runs off the caller's dispatcher
            return withContext(Dispatchers.Default) { Json.decodeFromString(kSerializer, text) }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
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
