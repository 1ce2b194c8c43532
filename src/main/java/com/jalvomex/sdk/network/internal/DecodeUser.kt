/*
 * Decodes a User from a response body string with the service's json configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeUser(
    serializer: KSerializer<User>,
    result: String,
): User = json.decodeFromString<User>(serializer, result)
