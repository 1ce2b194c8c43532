/*
 * Stores a User as JSON through UserStorageUser: encode wraps the user before serializing, and
 * decode parses the wrapper and turns it back with toUser.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.json.Json

internal class UserAdapter(private val json: Json) : UserStorageAdapter<User> {

    override fun encode(value: User): String {
        return json.encodeToString(
            UserStorageUser.serializer(),
            UserStorageUser(value)
        )
    }

    override fun decode(storageValue: String): User {
        return json.decodeFromString(
            UserStorageUser.serializer(),
            storageValue
        ).toUser()
    }

}
