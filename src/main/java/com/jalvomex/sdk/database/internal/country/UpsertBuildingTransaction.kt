/*
 * Upserts one building as the body of a SQLDelight transaction by calling
 * BuildingsDatabaseHelper's extension on the transaction. It stamps the row with the service
 * clock's current time and passes along the service's json instance.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertBuildingTransaction(
    private val building: Building,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // The with block brings the helper's extension into scope, so upsertBuilding can be called
        // on the transaction receiver.
        with(BuildingsDatabaseHelper) {
            transaction.upsertBuilding(
                building = building,
                updateDate = service.databaseClock.getCurrentDateTime(),
                json = service.json,
                database = database,
            )
        }
    }
}
