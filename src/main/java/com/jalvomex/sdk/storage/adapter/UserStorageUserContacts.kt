/*
 * Serializable mirror of UserContacts: the constructor copies contacts in for storage and
 * toUserContacts restores them, with all three nullable fields passed through unchanged.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.user.UserContacts
import kotlinx.serialization.Serializable

/**
 * Stored form of UserContacts.
 */
@Serializable
internal data class UserStorageUserContacts(
    val name: String?,
    val phone: String?,
    val email: String?,
) {
    constructor(contacts: UserContacts) : this(
        name = contacts.name,
        phone = contacts.phone,
        email = contacts.email,
    )

    fun toUserContacts() = UserContacts(
        name = name,
        phone = phone,
        email = email,
    )
}
