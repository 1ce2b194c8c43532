/*
 * Decodes a User from the body text and returns it paired with the HttpResponse it came from, so
 * callers still have the status and headers.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeSignInWithApple(
    response: HttpResponse,
    serializer: KSerializer<User>,
    result: String,
): Pair<HttpResponse, User> = response to json.decodeFromString<User>(serializer, result)
