/*
 * Holds a nullable name, phone and email, and merges two such sets field by field.
 */
package com.jalvomex.domain.model.user

data class UserContacts(
    val name: String?,
    val phone: String?,
    val email: String?,
) {
    /**
     * Fills gaps: this object's value wins wherever it is non-null.
     */
    fun combine(contacts: UserContacts) : UserContacts {
        return UserContacts(
            name = name ?: contacts.name,
            phone = phone ?: contacts.phone,
            email = email ?: contacts.email,
        )
    }

    /**
     * Reverse precedence: the argument's value wins wherever it is non-null.
     */
    fun override(contacts: UserContacts) : UserContacts {
        return UserContacts(
            name = contacts.name ?: name,
            phone = contacts.phone ?: phone,
            email = contacts.email ?: email,
        )
    }
}
