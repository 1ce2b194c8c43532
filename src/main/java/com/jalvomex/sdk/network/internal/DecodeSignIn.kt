/*
 * Decodes a sign-in response body into a UserRequestWithTimeout, using the supplied serializer
 * under the service's json configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.UserRequestWithTimeout
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeSignIn(
    serializer: KSerializer<UserRequestWithTimeout>,
    result: String,
): UserRequestWithTimeout = json.decodeFromString<UserRequestWithTimeout>(serializer, result)
