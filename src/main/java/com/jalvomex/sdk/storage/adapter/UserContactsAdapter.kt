/*
 * Stores UserContacts as JSON through UserStorageUserContacts: encode wraps the contacts and
 * serializes them, and decode parses the wrapper and converts it back with toUserContacts.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.user.UserContacts
import kotlinx.serialization.json.Json

internal class UserContactsAdapter(private val json: Json) : UserStorageAdapter<UserContacts> {

    override fun encode(value: UserContacts): String {
        return json.encodeToString(
            UserStorageUserContacts.serializer(),
            UserStorageUserContacts(value)
        )
    }

    /**
     * Text that is not valid for the wrapper makes parsing throw.
     */
    override fun decode(storageValue: String): UserContacts {
        return json.decodeFromString(
            UserStorageUserContacts.serializer(),
            storageValue
        ).toUserContacts()
    }

}
