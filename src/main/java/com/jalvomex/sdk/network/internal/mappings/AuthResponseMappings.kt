/*
 * Combines an HTTP response with its parsed user into an AuthResponse, taking the token from the
 * auth-token header; a missing header throws NetworkError.Unknown carrying the status code and
 * request URL.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.auth.AuthResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request

fun Pair<HttpResponse, User>.toAuthResponse(): AuthResponse {
    return AuthResponse(
        second,
        first.headers["auth-token"] ?: throw NetworkError.Unknown(
            first.status.value,
            "Cannot find auth-token header",
            first.request.url.toString(),
            null
        )
    )
}
