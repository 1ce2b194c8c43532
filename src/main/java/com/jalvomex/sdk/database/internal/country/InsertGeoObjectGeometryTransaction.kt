package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.adapter.toDbGeoObjectGeometry
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Stores the geometry for geo object id, replacing any earlier row; a null geometry stores nothing.
 * The geometry is serialized with service.json.
 */
internal class InsertGeoObjectGeometryTransaction(
    private val database: JalvomexCountryDatabase,
    private val geoJsonGeometry: GeoJsonGeometry?,
    private val id: Int,
    private val service: JalvomexCountryDatabaseServiceImpl,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        geoJsonGeometry?.toDbGeoObjectGeometry(
            geoObjectId = id,
            updateDate = service.databaseClock.getCurrentDateTime(),
            json = service.json,
        )?.let(database.geoObjectGeometryQueries::upsertGeoObjectGeometry)
    }
}
