/*
 * Parses the result text into a User with the service's Json configuration and the given
 * serializer; malformed input makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.KSerializer

internal class EditUserResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<User>,
    private val result: String,
) {
    fun decode(): User {
        return service.json.decodeFromString(serializer, result)
    }
}
