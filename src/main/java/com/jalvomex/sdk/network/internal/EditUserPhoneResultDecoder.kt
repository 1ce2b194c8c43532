/*
 * Decodes the result text into a User through the supplied serializer and the service's shared
 * Json settings; a parse failure throws from decode.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.KSerializer

internal class EditUserPhoneResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<User>,
    private val result: String,
) {
    fun decode(): User {
        return service.json.decodeFromString(serializer, result)
    }
}
