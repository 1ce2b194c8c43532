/*
 * Upserts one geo object and stamps it with the clock's current time. It keeps the main-object
 * flag and sort order already stored for the same id.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.adapter.toDbGeoObject
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class InsertGeoObjectTransaction(
    private val database: JalvomexCountryDatabase,
    private val geoObject: GeoObject,
    private val service: JalvomexCountryDatabaseServiceImpl,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // With no stored row, the flag becomes false and the sort order null. For example, a
        // stored main object at sort order 3 stays main at 3.
        val dbGeoObject = database.geoObjectQueries.getGeoObject(geoObject.id.toLong()).executeAsOneOrNull()

        database.geoObjectQueries.upsertGeoObject(
            geoObject.toDbGeoObject(
                isMainGeoObject = dbGeoObject?.isMainGeoObject
                    ?: false,
                updateDate = service.databaseClock.getCurrentDateTime(),
            )(dbGeoObject?.sortOrder?.toInt()),
        )
    }
}
