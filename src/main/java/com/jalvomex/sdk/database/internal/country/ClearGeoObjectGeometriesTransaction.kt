/*
 * Removes the stored geo object geometries with a single query, run as the body of a SQLDelight
 * transaction.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class ClearGeoObjectGeometriesTransaction(
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        database.geoObjectGeometryQueries.clearGeoObjectGeometries()
    }
}
