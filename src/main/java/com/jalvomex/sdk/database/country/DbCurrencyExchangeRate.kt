/*
 * Holds a stored exchange rate from one currency to another, with the time it was updated.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

data class DbCurrencyExchangeRate(
    val fromCurrency: Currency,
    val toCurrency: Currency,
    val rate: Double,
    val updateDate: Date,
) {
    /**
     * Supplies SQLDelight column adapters: both currencies map to String columns and the update
     * date to a Long column.
     */
    class Adapter(
        val fromCurrencyAdapter: ColumnAdapter<Currency, String>,
        val toCurrencyAdapter: ColumnAdapter<Currency, String>,
        val updateDateAdapter: ColumnAdapter<Date, Long>,
    )
}
