package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * Implements JalvomexApiService over a Ktor HttpClient, turning each call's failures into
 * NetworkError values that carry the request URL.
 */
class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    // Request methods call the centralized error handler
    override suspend fun getUnitApartment(unitId: Int): UnitApartment {
        // Define the HttpRequestBuilder manually
        // We use the blueprint to create the "mailing address" but don't send it yet.
        val baseRequestPayload: HttpRequestBuilder = HttpRequestBuilder.default(HttpMethod.Get, "/units/$unitId")

        // Serializer for the response body
        val expectedSerializer = UnitApartment.serializer()

        // Capture the URL early for error mapping purposes
        val requestUrl = baseRequestPayload.url.buildString()
        // Every failure leaves this block as a NetworkError, except coroutine cancellation, which
        // passes through unchanged.
        try {
            // Execute the raw request using the HttpStatement constructor
            val response = HttpStatement(baseRequestPayload, httpClient).execute()

            // Status Handling: non-OK statuses go to the error handler
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }
            // Get raw JSON response body
            val rawBody: String = response.body()

            // Decode off the main thread
            val finalResult = withContext(Dispatchers.Default) {
                // A body that does not match UnitApartment throws SerializationException here,
                // which is mapped below.
                json.decodeFromString(expectedSerializer, rawBody)
            }
            // Return the typed UnitApartment object
            return finalResult
        } catch (ex: ClientRequestException) {
            // Handle 4xx errors (like 404 or 401) thrown automatically by Ktor
            handleResponseError(ex.response)
            // Fallback if handleResponseError returns without throwing
            throw NetworkError.Unknown(rootCause = ex.cause, requestUrl = requestUrl)
        } catch (ex: SerializationException) {
            // Keeps the URL with the decode failure so it can be traced to the endpoint.
            throw NetworkError.SerializationError(
                requestUrl = requestUrl,
                rootCause = ex
            )
        } catch (ex: NetworkError) {
            // Errors already mapped, including any thrown by handleResponseError, are rethrown as
            // they are; without this catch the Throwable branch would rewrap them as Unknown.
            throw ex
        } catch (ex: CancellationException) {
            // Re-throw immediately to allow the coroutine to cancel properly
            throw ex
        } catch (ex: Throwable) {
            // Anything not matched above is printed and then wrapped as Unknown.
            ex.printStackTrace()
            // This catches other low-level issues or system-level errors
            throw NetworkError.Unknown(
                rootCause = ex,
                requestUrl = requestUrl
            )
        }
    }
}
