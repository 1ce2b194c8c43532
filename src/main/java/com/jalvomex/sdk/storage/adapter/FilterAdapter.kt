/*
 * Stores a Filter as JSON through the UserStorageFilter wrapper: encode builds the wrapper from
 * the filter, and decode parses the wrapper and turns it back with toFilter.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.filter.Filter
import kotlinx.serialization.json.Json

internal class FilterAdapter(private val json: Json) : UserStorageAdapter<Filter> {

    override fun encode(value: Filter): String {
        return json.encodeToString(
            UserStorageFilter.serializer(),
            UserStorageFilter(value)
        )
    }

    /**
     * The stored text must match the wrapper's shape, or parsing throws.
     */
    override fun decode(storageValue: String): Filter {
        return json.decodeFromString(
            UserStorageFilter.serializer(),
            storageValue
        ).toFilter()
    }

}
