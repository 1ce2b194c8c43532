/*
 * Clears external filters and then their options. Both run in one transaction, so they are removed
 * together or not at all.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class ClearExternalFiltersTransaction(
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        database.externalFilterQueries.clearExternalFilters()
        database.externalFilterQueries.clearExternalFilterOptions()
    }
}
