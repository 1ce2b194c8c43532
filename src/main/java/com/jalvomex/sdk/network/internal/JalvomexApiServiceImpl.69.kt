package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.internal.mappings.addAdoptionParameter
import com.jalvomex.sdk.network.internal.mappings.addRentFilterParameters
import com.jalvomex.sdk.network.internal.model.ApiRequestAdoption
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class JalvomexApiServiceImpl(
    override val context: CoroutineContext,
    override val json: Json,
    override val apiFlagsProvider: JalvomexApiFlagsProvider,
) : JalvomexApiService {
    private val httpClient: HttpClient = JalvomexHttpClientProvider.provide()

    @Throws(NetworkError::class, CancellationException::class)
    override suspend fun getOSMHouseRentRealties(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        val httpMethod = HttpMethod.Get
        val url = "/apartments/rent"

        val httpRequestBuilder = HttpRequestBuilder.default(
            httpMethod = httpMethod,
            path = url
        ).apply {
            addRentFilterParameters(filter)
            parameter(key = "osm_house_id", value = osmHouseId)
            parameter(key = "limit", value = limit)
            parameter(key = "offset", value = offset)

            // The adoption parameter is added only when the flag is on; otherwise the request
            // carries no adoption value.
            if (apiFlagsProvider.apiFlags.useRealtiesRequestNextVersion) {
                addAdoptionParameter(apiRequestAdoption = ApiRequestAdoption.NEXT, json = json)
            }
        }

        return performApiRequestForList(
            httpMethod = httpMethod,
            requestUrl = httpRequestBuilder.url.buildString(),
            httpRequestBuilder = httpRequestBuilder,
            deserializer = RealtyApartment.serializer()
        )
    }

    @Throws(NetworkError::class, CancellationException::class)
    private suspend inline fun <reified T : Any> performApiRequestForList(
        httpMethod: HttpMethod,
        requestUrl: String,
        httpRequestBuilder: HttpRequestBuilder,
        deserializer: DeserializationStrategy<T>
    ): List<T> {
        try {
            val httpStatement = HttpStatement(httpRequestBuilder, httpClient)
            val httpResponse = httpStatement.execute()
            // Обработать ситуацию когда НЕТ КОНТЕНТА
            if (httpResponse.status == HttpStatusCode.NoContent) {
                // A 204 response has no body to parse, so it maps to an empty list instead of a
                // serialization error.
                return emptyList()
            }
            val bodyText = httpResponse.bodyAsChannel().toByteArray().decodeToString()

            // Decoding and parsing run on Dispatchers.Default so a large body is not parsed on the
            // caller's context; a SerializationException thrown here still reaches the catch
            // below.
            return withContext(Dispatchers.Default) {
                performApiRequestForList<T>(
                    json = json,
                    bodyText = bodyText,
                    deserializer = deserializer
                )
            }
        } catch (e: ClientRequestException) {
            // handleResponseError may throw a more specific NetworkError for the response status;
            // only if it returns does the generic Unknown error below get thrown.
            handleResponseError(httpResponse = e.response)

            throw NetworkError.Unknown(
                requestUrl = requestUrl,
                cause = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                requestUrl = requestUrl,
                cause = e
            )
        } catch (e: NetworkError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()

            throw NetworkError.Unknown(
                requestUrl = requestUrl,
                cause = e
            )
        }
    }
}
