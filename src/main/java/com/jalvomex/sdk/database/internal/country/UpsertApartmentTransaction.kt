/*
 * Upserts one apartment as the body of a SQLDelight transaction by calling
 * ApartmentsDatabaseHelper's extension on the transaction. It stamps the row with the service
 * clock's current time and passes along the service's json instance.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertApartmentTransaction(
    private val apartment: Apartment,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // The with block brings the helper's extension into scope, so upsertApartment can be
        // called on the transaction receiver.
        with(ApartmentsDatabaseHelper) {
            transaction.upsertApartment(
                apartment = apartment,
                updateDate = service.databaseClock.getCurrentDateTime(),
                json = service.json,
                database = database,
            )
        }
    }
}
