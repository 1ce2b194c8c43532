/*
 * Clears the search history with a single query, run as the body of a SQLDelight transaction.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class ClearSearchHistoryTransaction(
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        database.searchHistoryQueries.clearSearchHistory()
    }
}
