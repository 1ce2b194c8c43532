/*
 * Returns the HTTP response paired with a User parsed from the result text, so callers get the
 * status and headers alongside the decoded user.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer

internal class ConfirmSignInResultDecoder(
    private val response: HttpResponse,
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<User>,
    private val result: String,
) {
    fun decode(): Pair<HttpResponse, User> {
        return response to service.json.decodeFromString(serializer, result)
    }
}
