/*
 * Mutable holder of an optional name, copied unchanged (null included) into a UserEdition.
 */
package com.jalvomex.domain.model.user

data class UserUpdate(
    var name: String? = null
) {
    fun toUserEdition(): UserEdition {
        return UserEdition(
            name = name
        )
    }
}
