package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.adapter.toDbGeoObjectGeometry
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Stores the geometry for geo object id, replacing any earlier row; the geometry may be null and
 * is serialized with service.json.
 */
internal class InsertGeoObjectGeometryTransaction(
    private val database: JalvomexCountryDatabase,
    private val geoJsonGeometry: GeoJsonGeometry?,
    private val id: Int,
    private val service: JalvomexCountryDatabaseServiceImpl,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        database.geoObjectGeometryQueries.upsertGeoObjectGeometry(
            geoJsonGeometry.toDbGeoObjectGeometry(
                id = id,
                creationDate = service.databaseClock.currentDateTime,
                json = service.json,
            ),
        )
    }
}
