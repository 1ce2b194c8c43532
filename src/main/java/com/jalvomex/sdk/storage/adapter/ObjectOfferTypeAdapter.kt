/*
 * Stores an ObjectOfferType as JSON: encode builds a UserStorageObjectOfferType with its create
 * factory and serializes it, and decode parses that type and converts it back.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.ObjectOfferType
import kotlinx.serialization.json.Json

internal class ObjectOfferTypeAdapter(json: Json) : UserStorageAdapter<ObjectOfferType> {

    private val json = json

    override fun encode(value: ObjectOfferType): String {
        return json.encodeToString(
            UserStorageObjectOfferType.serializer(),
            UserStorageObjectOfferType.create(value)
        )
    }

    override fun decode(storageValue: String): ObjectOfferType {
        // Parsing happens first, so text that does not fit the stored type throws here, before
        // toObjectOfferType runs.
        val stored = json.decodeFromString(
            UserStorageObjectOfferType.serializer(),
            storageValue
        )
        return stored.toObjectOfferType()
    }

}
