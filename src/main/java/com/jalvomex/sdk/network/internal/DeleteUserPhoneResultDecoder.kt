/*
 * Parses the result text into a User with the given serializer and the service's Json instance;
 * malformed text makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.KSerializer

internal class DeleteUserPhoneResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<User>,
    private val result: String,
) {
    fun decode(): User {
        return service.json.decodeFromString(serializer, result)
    }
}
