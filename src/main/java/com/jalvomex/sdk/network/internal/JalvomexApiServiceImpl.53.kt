package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.model.ApiFavoriteApartment
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import java.util.concurrent.CancellationException

/**
 * Talks to the favorites endpoints and maps Ktor and serialization failures to NetworkError.
 */
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    // -- Favorites --
    override suspend fun getFavoriteApartments(): List<Favorite<Apartment>> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/favorites/apartments/with-date")
        val serializer = ApiFavoriteApartment.serializer()
        // Built before the request so every error branch can report the same URL.
        val url = builder.url.buildString()

        val remoteFavourites: List<ApiFavoriteApartment> = try {
            val response = HttpStatement(builder, httpClient).execute()
            // A 204 has no body to parse, so it yields an empty list instead of being decoded.
            if (response.status == HttpStatusCode.NoContent) {
                emptyList()
            } else {
                // The whole body is read into memory as a string before decoding.
                val body = response.bodyAsChannel().toByteArray().decodeToString()
                // Parsing runs off the caller's dispatcher
                withContext(Dispatchers.Default) {
                    json.decodeFromString(ListSerializer(serializer), body)
                }
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific error for this status; Unknown is
            // thrown only if it returns normally.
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

        // Each remote entry becomes a Favorite pairing the apartment with its add date, in server
        // order.
        return remoteFavourites.map { Favorite(it.apartment, it.addDate) }
    }

    override suspend fun addPrimaryMarketApartmentToFavorites(layoutId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorites/layouts/$layoutId")
    )

    override suspend fun addSecondaryMarketApartmentToFavorites(realtyId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Post, "/favorites/realties/$realtyId")
    )

    override suspend fun deletePrimaryMarketApartmentFromFavorites(layoutId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Delete, "/favorites/layouts/$layoutId")
    )

    override suspend fun deleteSecondaryMarketApartmentFromFavorites(realtyId: Int): HttpResponse = performApiRequest(
        HttpRequestBuilder.default(HttpMethod.Delete, "/favorites/realties/$realtyId")
    )
}
