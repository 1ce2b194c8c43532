/*
 * Replaces the stored integer city id with a geo filter built from it, encoded to JSON by the geo
 * filter adapter, as the V7 step.
 */
package com.jalvomex.sdk.storage.migration.v7

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.adapter.GeoFilterAdapter
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import kotlinx.serialization.json.Json

internal class CityIdToGeoFilterMigration(
    private val json: Json
) : UserStorageMigration {

    override val prefsVersions = StorageVersion.V7

    override fun migrate(userStorage: UserStorage) {
        val cityId = userStorage.platformStorage.getInt("CITY_ID")
        // Zero counts as no stored city, so nothing is written or removed.
        if (cityId == 0) return

        val geoFilter = GeoFilter(cityId)
        val geoFilterJson = GeoFilterAdapter(json).encode(geoFilter)
        userStorage.platformStorage.set("GEO_FILTER", geoFilterJson)
        // Runs after the filter is saved, so the id is kept if encoding or saving throws.
        userStorage.platformStorage.remove("CITY_ID")
    }
}
