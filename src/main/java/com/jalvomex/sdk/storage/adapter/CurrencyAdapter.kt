/*
 * Stores a Currency as JSON with the serializer generated for Currency itself, with no storage
 * wrapper, so any change to Currency's serialized shape changes the stored text.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.currency.Currency
import kotlinx.serialization.json.Json

internal class CurrencyAdapter(private val json: Json) : UserStorageAdapter<Currency> {

    override fun encode(value: Currency): String {
        return json.encodeToString(
            Currency.serializer(),
            value
        )
    }

    override fun decode(storageValue: String): Currency {
        return json.decodeFromString(
            Currency.serializer(),
            storageValue
        )
    }

}
