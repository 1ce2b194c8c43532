/*
 * Serializable copy of a User's fields for UserStorage to keep. The secondary constructor copies a
 * User in, and toUser builds one back.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.RealtySellerTypeFallbackSerializer
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserPhone
import kotlinx.serialization.Serializable

/**
 * Stored form of a User; the platform is not kept and is the running one again when read back.
 */
@Serializable
internal data class UserStorageUser(
    val id: Int,
    val name: String?,
    val email: String?,
    val phones: List<UserPhone>,
    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    val sellerType: RealtySellerType,
    val imageUrl: String?,
) {
    /**
     * Used when saving: each kept field is taken straight from the User.
     */
    constructor(user: User) : this(
        id = user.id,
        name = user.name,
        email = user.email,
        phones = user.phones,
        sellerType = user.sellerType,
        imageUrl = user.imageUrl,
    )

    /**
     * Used on reading: the inverse of the constructor above, field for field.
     */
    fun toUser() = User(
        id = id,
        name = name,
        email = email,
        phones = phones,
        sellerType = sellerType,
        imageUrl = imageUrl,
    )
}
