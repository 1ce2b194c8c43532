package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.auth.AuthContactType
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import java.util.concurrent.CancellationException

/**
 * Implements JalvomexApiService over a shared HttpClient; request locale comes from localeProvider
 * at call time.
 */
internal class JalvomexApiServiceImpl(
    val json: Json,
    private val httpClient: HttpClient,
    private val localeProvider: JalvomexApiLocalizationProvider,
) : JalvomexApiService {

    override suspend fun confirmSignIn(
        contact: String,
        contactType: AuthContactType,
        confirmCode: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String?,
    ): AuthResponse {
        // The body mixes raw primitives with values encoded through the injected Json, so enum and
        // platform names follow its configuration.
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/confirm")
        builder.setBody(
            JsonObject(
                mapOf(
                    "contact" to JsonPrimitive(contact),
                    "contact_type" to json.encodeToJsonElement(AuthContactType.serializer(), contactType),
                    "confirm_code" to JsonPrimitive(confirmCode),
                    "favorite_buildings_with_date" to favoriteBuildings.toBuildingsSignInRequest(json),
                    "favorite_layouts_with_date" to favoriteLayouts.toApartmentsSignInRequest(json),
                    "device_token" to JsonPrimitive(deviceToken),
                    "locale" to JsonPrimitive(localeProvider.localization),
                    "platform" to json.encodeToJsonElement(Platform.current),
                ),
            ),
        )
        val serializer = User.serializer()
        // Built before the try so every catch branch can attach the request URL.
        val url = builder.url.buildString()

        // Sends the request and maps every failure to a NetworkError that carries the request URL.
        val responseBody = try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, is routed to
            // handleResponseError.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            val bodyText = response.body<String>()
            // Decoding runs on the Default dispatcher to keep JSON parsing off the caller's
            // thread.
            withContext(Dispatchers.Default) {
                // The response is paired with the decoded user because toAuthResponse needs both.
                json.decodeFromString(serializer, bodyText) to response
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing; the wrapped cause is
            // the exception's cause, not the exception itself.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Rethrown as is so errors raised by handleResponseError inside the try are not
            // rewrapped as Unknown by the Throwable branch.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged, or the coroutine would see a NetworkError
            // instead of being cancelled.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }

        return responseBody.toAuthResponse()
    }

}
