package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.KSerializer

/**
 * Decodes the `result` string via `json.decodeFromString` and returns the
 * [User].
 */
internal suspend fun JalvomexApiServiceImpl.decodeUpdateUserPhone(
    serializer: KSerializer<User>,
    result: String,
): User {
    // Malformed or mismatched JSON throws here, so callers never receive a partially built User.
    return json.decodeFromString(serializer, result)
}
