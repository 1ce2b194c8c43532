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
import com.jalvomex.sdk.network.internal.mappings.toAuthResponse
import com.jalvomex.sdk.network.internal.mappings.toApartmentsSignInRequest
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
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
    private val json: Json,
    private val localeProvider: JalvomexApiLocalizationProvider
) : JalvomexApiService {

    override suspend fun signInWithGoogle(
        googleToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String
    ): AuthResponse {
        val builder = HttpRequestBuilder.default(HttpMethod.Post, "/user/register/google")
        builder.setBody(
            buildJsonObject {
                put("google_token", googleToken)
                put("favorite_buildings_with_date", favoriteBuildings.toBuildingsSignInRequest(json))
                put("favorite_layouts_with_date", favoriteLayouts.toApartmentsSignInRequest(json))
                put("device_token", deviceToken)
                put("locale", localeProvider.getLocalization())
                // Platform goes through the same Json instance so its encoding follows that
                // instance's settings.
                put("platform", json.encodeToJsonElement(Platform.current))
            }
        )
        val serializer = User.serializer()
        // The URL is built before the request so that every error branch can report it.
        val url = builder.url.buildString()
        val pair = try {
            val response = HttpStatement(builder, httpClient).execute()
            // Any status other than 200, including other 2xx codes, is passed to
            // handleResponseError.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // The body is read as text first, so decoding can run on another dispatcher.
            val text = response.body<String>()
            // Decoding runs on the default dispatcher
            withContext(Dispatchers.Default) {
                // The response is kept next to the decoded User because toAuthResponse builds the
                // result from both.
                json.decodeFromString(serializer, text) to response
            }
        } catch (e: ClientRequestException) {
            // handleResponseError maps known failures; anything else ends up as Unknown
            handleResponseError(e.response)
            // Reached only if handleResponseError returns without throwing.
            throw NetworkError.Unknown(url = url, cause = e.cause)
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(url, e)
        } catch (e: NetworkError) {
            // Errors already mapped, including any thrown by handleResponseError inside the try,
            // are rethrown as is so the Throwable branch below does not wrap them a second time.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged so coroutine cancellation still works; without
            // this branch it would be turned into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(url = url, cause = e)
        }
        return pair.toAuthResponse()
    }
}
