/*
 * Mirrors ObjectOfferType as a serializable enum with the same three values, mapped one to one in
 * both directions.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.ObjectOfferType
import kotlinx.serialization.Serializable

@Serializable
enum class UserStorageObjectOfferType {
    SALE, RENT, UNKNOWN;

    companion object {
        fun create(objectOfferType: ObjectOfferType): UserStorageObjectOfferType {
            // This when has no else branch, so a new ObjectOfferType value will not compile until
            // it gets a case here.
            return when(objectOfferType) {
                ObjectOfferType.SALE -> SALE
                ObjectOfferType.RENT -> RENT
                ObjectOfferType.UNKNOWN -> UNKNOWN
            }
        }
    }

    fun toObjectOfferType(): ObjectOfferType {
        return when (this) {
            SALE -> ObjectOfferType.SALE
            RENT -> ObjectOfferType.RENT
            UNKNOWN -> ObjectOfferType.UNKNOWN
        }
    }
}
