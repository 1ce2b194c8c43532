/*
 * Upserts a list of buildings inside one SQLDelight transaction body, with one helper call per
 * building in list order; an empty list does nothing.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertBuildingsTransaction(
    private val buildings: List<Building>,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        buildings.forEach { building ->
            with(BuildingsDatabaseHelper) {
                // The clock is read separately for each building, so rows in one batch can get
                // different update dates instead of a single shared timestamp.
                transaction.upsertBuilding(
                    building = building,
                    updateDate = service.databaseClock.getCurrentDateTime(),
                    json = service.json,
                    database = database,
                )
            }
        }
    }
}
