package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.User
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

internal class JalvomexApiServiceImpl(
    private val httpClient: HttpClient,
) : JalvomexApiService {
    override suspend fun getUser(): User {
        val builder = HttpRequestBuilder.default(HttpMethod.Get, "/user")
        val deserialize = User.serializer()
        // The path is built before the request so every error thrown below can report it.
        val path = builder.url.buildString()
        return try {
            val response = HttpStatement(builder, httpClient).execute()

            // Any status other than 200, including other 2xx codes, goes to handleResponseError.
            if (response.status != HttpStatusCode.OK) {
                handleResponseError(response)
            }

            val body = response.body<String>()
            // Decoding runs on Dispatchers.Default so that parsing a large body stays off the
            // caller's dispatcher.
            withContext(Dispatchers.Default) {
                json.decodeFromString(
                    deserializer = deserialize,
                    string = body,
                )
            }
        } catch (e: ClientRequestException) {
            handleResponseError(e.response)
            throw NetworkError.Unknown(
                path = path,
                throwable = e.cause
            )
        } catch (e: SerializationException) {
            throw NetworkError.SerializationError(
                path = path,
                throwable = e,
            )
        } catch (e: NetworkError) {
            // NetworkError is rethrown as is, so an error already raised by handleResponseError
            // keeps its type instead of being wrapped as Unknown by the Throwable catch below.
            throw e
        } catch (e: CancellationException) {
            // Cancellation must propagate unchanged so the coroutine stops; without this catch the
            // Throwable branch would turn it into NetworkError.Unknown.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NetworkError.Unknown(
                path = path,
                throwable = e
            )
        }
    }

}
