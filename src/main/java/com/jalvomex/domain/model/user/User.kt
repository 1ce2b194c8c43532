/*
 * Decodes a user record from serialized fields such as site_user_id, seller_type and image_url,
 * then builds a contacts summary from it.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.RealtySellerTypeFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class User(
    @SerialName("site_user_id")
    val id: Int,
    val name: String? = null,
    val email: String? = null,
    val phones: List<UserPhone> = emptyList(),
    @SerialName("seller_type")
    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    val sellerType: RealtySellerType,
    @SerialName("image_url")
    val imageUrl: String?,
    val platform: Platform = Platform.current,
){
    /**
     * Excluded from serialization and computed at construction from name, email and the first
     * phone's display number; with an empty phones list, phone is null.
     */
    @Transient
    val contacts: UserContacts = UserContacts(
        name = name,
        phone = phones.firstOrNull()?.displayNumber,
        email = email,
    )
}
