/*
 * Stores a Country as a JSON string by wrapping it in UserStorageCountry on write and taking the
 * wrapper's domain field back out on read.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.country.Country
import kotlinx.serialization.json.Json

internal class CountryAdapter(private val json: Json) : UserStorageAdapter<Country> {

    override fun encode(value: Country): String {
        return json.encodeToString(
            UserStorageCountry.serializer(),
            UserStorageCountry(value)
        )
    }

    /**
     * Text that is not valid JSON for the wrapper makes decodeFromString throw instead of
     * returning a fallback.
     */
    override fun decode(storageValue: String): Country {
        return json.decodeFromString(
            UserStorageCountry.serializer(),
            storageValue
        ).domain
    }

}
