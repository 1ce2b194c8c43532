package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserMessage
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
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

/**
 * Implements JalvomexApiService on the given HttpClient, with json used for both request bodies and
 * response decoding.
 */
internal class JalvomexApiServiceImpl(
    private val json: Json,
    private val httpClient: HttpClient,
    private val localeProvider: JalvomexApiLocalizationProvider,
) : JalvomexApiService {

    override suspend fun signInWithFacebook(
        facebookToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val builder = HttpRequestBuilder.default_(HttpMethod.Post, "/user/register/facebook")
        // Favorites are sent with their dates, and the locale and platform are added so the new
        // account is created with the client's settings.
        val body = JsonObject(
            mapOf(
                "facebook_token" to JsonPrimitive(facebookToken),
                "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                "device_token" to JsonPrimitive(deviceToken),
                "locale" to JsonPrimitive(localeProvider.localization),
                "platform" to json.encodeToJsonElement(Platform.current),
            )
        )
        builder.setBody(body)

        val serializer = User.serializer()
        // The URL string is captured before the request so that every error thrown below can
        // report it.
        val url = builder.url.buildString()
        val signInResult = try {
            val response = httpClient.request(builder)
            // Any status other than 200, including other 2xx codes, goes to handleResponseError
            // before the body is read.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read as text first so that decoding can run on Dispatchers.Default
            // rather than in the request context.
            val responseBody = response.body<String>()
            // Decoding happens off the calling thread; the response is kept alongside the user.
            withContext(Dispatchers.Default) {
                json.decodeFromString(serializer, responseBody) to response
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing for this response; the
            // wrapped cause is that of the exception, not the exception itself.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // A NetworkError raised by handleResponseError inside the try passes through unchanged
            // instead of being rewrapped as Unknown below.
            throw e
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch so that coroutine cancellation is never wrapped
            // as NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        // The pair of decoded user and raw response is turned into the AuthResponse outside the
        // try, so a failure here is not mapped to NetworkError.
        return signInResult.toAuthResponse()
    }

    override suspend fun sendUserMessage(
        userMessage: UserMessage,
    ): HttpResponse {
        val builder = HttpRequestBuilder.default_(HttpMethod.Post, "/user/add_request_from_site")
        val requestBody = JsonObject(
            mapOf(
                "request_type" to json.encodeToJsonElement(
                    serializer = UserMessage.FormType.serializer(),
                    value = userMessage.formType
                ),
                "request" to json.encodeToJsonElement(
                    serializer = UserMessage.serializer(),
                    value = userMessage
                ),
            )
        )
        builder.setBody(requestBody)
        return performApiRequest(builder)
    }

    override suspend fun trackPhoneCall(data: TrackPhoneCallData?): HttpResponse {
        val builder = HttpRequestBuilder.default_(HttpMethod.Post, "/track-phone-call")
        // A null data is passed to setBody as it stands.
        builder.setBody(data)
        return performApiRequest(builder)
    }

}
