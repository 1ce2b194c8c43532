/*
 * Upserts a list of apartments inside one SQLDelight transaction body, with one helper call per
 * apartment in list order; an empty list does nothing.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertApartmentsTransaction(
    private val apartments: List<Apartment>,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        apartments.forEach { apartment ->
            with(ApartmentsDatabaseHelper) {
                // The clock is read separately for each apartment, so rows in one batch can get
                // different update dates instead of a single shared timestamp.
                transaction.upsertApartment(
                    apartment = apartment,
                    updateDate = service.databaseClock.getCurrentDateTime(),
                    json = service.json,
                    database = database,
                )
            }
        }
    }
}
