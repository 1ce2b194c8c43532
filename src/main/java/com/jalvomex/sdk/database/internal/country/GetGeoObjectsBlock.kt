/*
 * Loads geo objects by id from the provider's current database instance and maps them to domain
 * objects.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.adapter.toGeoObject

internal suspend fun getGeoObjectsBlock(ids: List<Int>, service: JalvomexCountryDatabaseServiceImpl): List<GeoObject> {
    val dbGeoObjects = service.databaseProvider.getInstance().geoObjectQueries
        .getGeoObjects(ids.map { it.toLong() })
        .executeAsList()

    // Expiry is checked on the fetched list as a whole, and an expired result returns an empty
    // list.
    if (service.isExpired(dbGeoObjects)) return emptyList()

    return dbGeoObjects.map { it.toGeoObject() }
}
