package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.domain.model.search.SearchResultSerializer
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {

    override suspend fun search(
        query: String,
        limit: Int,
        offset: Int,
    ): List<SearchResult> {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/search")
        builder.parameter("query", query)
        builder.parameter("limit", limit)
        builder.parameter("offset", offset)
        val serializer: KSerializer<SearchResult> = SearchResultSerializer
        // The URL is built before the request so every error path can report which call failed.
        val url = builder.url.buildString()

        // Only a 204 response is mapped to an empty list; any other success status must carry a
        // JSON array of results or the decode below fails.
        try {
            val response = HttpStatement(builder, httpClient).execute()
            // No content means no results
            if (response.status == HttpStatusCode.NoContent) {
                return emptyList()
            }
            val body = response.bodyAsChannel().toByteArray().decodeToString()
            // Decoding runs on Dispatchers.Default so parsing a large result list does not occupy
            // the caller's dispatcher.
            return withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), body)
            }
        } catch (e: ClientRequestException) {
            // handleResponseError gets the first chance to map the status; Unknown is thrown only
            // if it returns normally.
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
