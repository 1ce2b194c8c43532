package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer

/**
 * Decodes [result] into a [User] with `json.decodeFromString` and returns
 * the pair (response, value).
 */
internal suspend fun JalvomexApiServiceImpl.decodeSignInWithGoogle(
    response: HttpResponse,
    serializer: KSerializer<User>,
    result: String,
): Pair<HttpResponse, User> {
    // The raw response is returned alongside the user so the caller can still read its headers or
    // status after decoding.
    val value = json.decodeFromString(serializer, result)
    return response to value
}
