/*
 * Stores a GeoFilter as JSON through UserStorageGeoFilter: encode wraps the value before
 * serializing, and decode parses the wrapper and rebuilds the domain object with toGeoFilter.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.filter.GeoFilter
import kotlinx.serialization.json.Json

internal class GeoFilterAdapter(private val json: Json) : UserStorageAdapter<GeoFilter> {

    override fun encode(value: GeoFilter): String {
        return json.encodeToString(
            UserStorageGeoFilter.serializer(),
            UserStorageGeoFilter(value)
        )
    }

    /**
     * Parsing fails with an exception if the text does not fit the wrapper.
     */
    override fun decode(storageValue: String): GeoFilter {
        return json.decodeFromString(
            UserStorageGeoFilter.serializer(),
            storageValue
        ).toGeoFilter()
    }

}
