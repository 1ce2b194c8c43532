/*
 * Stores a Currency as its exact, case-sensitive enum name. valueOf throws
 * IllegalArgumentException on any other text.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.currency.Currency

object CurrencyAdapter : ColumnAdapter<Currency, String> {
  override fun decode(databaseValue: String): Currency {
    return Currency.valueOf(databaseValue)
  }

  override fun encode(value: Currency): String {
    return value.name
  }
}
