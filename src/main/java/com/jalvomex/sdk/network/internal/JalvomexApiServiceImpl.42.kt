package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.auth.AuthResponse
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.toApartmentsSignInRequest
import com.jalvomex.sdk.network.internal.mappings.toAuthResponse
import com.jalvomex.sdk.network.internal.mappings.toBuildingsSignInRequest
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

class JalvomexApiServiceImpl internal constructor(
    private val json: Json,
    private val httpClient: HttpClient,
    private val localeProvider: JalvomexApiLocalizationProvider,
) : JalvomexApiService {

    override suspend fun signInWithApple(
        appleIdentityToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val httpRequestBuilder = HttpRequestBuilder.default_(HttpMethod.Post, "/user/register/apple")
        // The body is one JSON object; the locale and platform are added here rather than taken
        // from the callers.
        httpRequestBuilder.setBody(
            JsonObject(
                mapOf(
                    "apple_identity_token" to JsonPrimitive(appleIdentityToken),
                    "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                    "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                    "device_token" to JsonPrimitive(deviceToken),
                    "locale" to JsonPrimitive(localeProvider.localization),
                    "platform" to json.encodeToJsonElement(Platform.current),
                ),
            ),
        )

        val serializer = User.serializer()
        // Built before the request so every error branch can report the URL even when execution
        // fails.
        val url = httpRequestBuilder.url.buildString()

        return try {
            val httpResponse = HttpStatement(httpRequestBuilder, httpClient).execute()
            // Only 200 counts as success; any other status, including other 2xx codes, goes to
            // handleResponseError before the body is read.
            if (httpResponse.status != HttpStatusCode.OK) {
                handleResponseError(httpResponse)
            }

            val stringResponseBody = httpResponse.body<String>()

            // Decode the body on the default dispatcher
            val response = withContext(Dispatchers.Default) {
                // The response is kept alongside the decoded user because toAuthResponse needs
                // both.
                json.decodeFromString(serializer, stringResponseBody) to httpResponse
            }

            response.toAuthResponse()
        } catch (e: ClientRequestException) {
            val response = e.response
            handleResponseError(response)
            // Reached only if handleResponseError returns without throwing for this error
            // response.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url = url, cause = e)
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
