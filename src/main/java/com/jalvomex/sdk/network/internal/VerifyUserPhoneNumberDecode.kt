package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.UserRequestWithTimeout
import kotlinx.serialization.KSerializer

/**
 * Decodes the `result` string via `json.decodeFromString`
 * into a [UserRequestWithTimeout].
 */
internal suspend fun JalvomexApiServiceImpl.decodeVerifyUserPhoneNumber(
    serializer: KSerializer<UserRequestWithTimeout>,
    result: String,
): UserRequestWithTimeout {
    // Decoding failures throw from decodeFromString, so a response without the expected timeout
    // fields never reaches the caller.
    return json.decodeFromString(serializer, result)
}
