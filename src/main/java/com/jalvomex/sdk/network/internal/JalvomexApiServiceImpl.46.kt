package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.sdk.network.JalvomexApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

class JalvomexApiServiceImpl(
    private val httpClient: HttpClient
) : JalvomexApiService {

    /**
     * Edit user request.
     *
     * @param userEdition User edition.
     * @return User if success.
     */
    override suspend fun editUser(
        userEdition: UserEdition
    ): User {
        val path = "/user"

        // The request is a PUT to the same "/user" path that deleteUser sends its DELETE to; only
        // the method and body differ.
        val builder = HttpRequestBuilder.default(HttpMethod.Put, path).apply {
            setBody(userEdition)
        }

        // The response body is decoded into a User with User.serializer(); the request's path and
        // method come only from the builder above.
        return performApiRequest(builder, User.serializer())
    }

    /**
     * Delete user.
     *
     * @return Response of the request.
     */
    override suspend fun deleteUser(): HttpResponse {
        // No serializer is passed, so the raw HttpResponse is returned and the caller reads its
        // status.
        return performApiRequest(HttpRequestBuilder.default(HttpMethod.Delete, "/user"))
    }
}
