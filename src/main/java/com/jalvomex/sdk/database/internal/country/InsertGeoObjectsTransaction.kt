/*
 * Upserts a list of geo objects in one transaction. Every object gets the same main-object flag
 * and its own clock reading.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.adapter.toDbGeoObject
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class InsertGeoObjectsTransaction(
    private val geoObjects: List<GeoObject>,
    private val isMainGeoObjects: Boolean,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // toDbGeoObject returns a function that still needs the sort order, which the loop below
        // applies. Unlike the single insert, any stored flag and order are overwritten. For
        // example, the list [A, B] stores A at 0 and B at 1.
        val dbGeoObjects = geoObjects.map {
            it.toDbGeoObject(
                isMainGeoObject = isMainGeoObjects,
                updateDate = service.databaseClock.getCurrentDateTime(),
            )
        }
        // The list position becomes the sort order of each geo object
        dbGeoObjects.forEachIndexed { i, dbGeoObject ->
            database.geoObjectQueries.upsertGeoObject(dbGeoObject(i))
        }
    }
}
