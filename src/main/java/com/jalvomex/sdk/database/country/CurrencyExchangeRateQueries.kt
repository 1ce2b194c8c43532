/*
 * Reads, replaces and clears rows of the DbCurrencyExchangeRate table through a SqlDriver. The
 * supplied adapter converts the currency and date columns on every read and write. Queries from
 * getExchangeRate listen on the table name. Each write calls notifyQueries with that same name, so
 * live queries re-run after an update or a clear.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.currency.Currency

import java.util.Date

public class CurrencyExchangeRateQueries(
  driver: SqlDriver,
  private val DbCurrencyExchangeRateAdapter: DbCurrencyExchangeRate.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor is read by position: 0 is the from currency, 1 the to currency, 2 the rate and 3
   * the update date. The table's column order must therefore match these indices. The !!
   * assertions throw if any column is NULL.
   */
  public fun <T : Any> getExchangeRate(
    fromCurrency: Currency,
    toCurrency: Currency,
    mapper: (
      fromCurrency: Currency,
      toCurrency: Currency,
      rate: Double,
      updateDate: Date,
    ) -> T,
  ): Query<T> = GetExchangeRateQuery(fromCurrency, toCurrency) { cursor ->
    mapper(
      DbCurrencyExchangeRateAdapter.fromCurrencyAdapter.decode(cursor.getString(0)!!),
      DbCurrencyExchangeRateAdapter.toCurrencyAdapter.decode(cursor.getString(1)!!),
      cursor.getDouble(2)!!,
      DbCurrencyExchangeRateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!)
    )
  }

  /**
   * Maps each row straight into a DbCurrencyExchangeRate.
   */
  public fun getExchangeRate(fromCurrency: Currency, toCurrency: Currency): Query<DbCurrencyExchangeRate> = getExchangeRate(fromCurrency, toCurrency) { fromCurrency_, toCurrency_, rate, updateDate ->
    DbCurrencyExchangeRate(
      fromCurrency_,
      toCurrency_,
      rate,
      updateDate
    )
  }

  /**
   * REPLACE inserts the row, or swaps out a row that conflicts on a unique key. With no column
   * list, the four values bind in table column order.
   */
  public fun updateExchangeRate(rate: DbCurrencyExchangeRate) {
    driver.execute(-381364061, """REPLACE INTO DbCurrencyExchangeRate
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindString(0, DbCurrencyExchangeRateAdapter.fromCurrencyAdapter.encode(rate.fromCurrency))
          bindString(1, DbCurrencyExchangeRateAdapter.toCurrencyAdapter.encode(rate.toCurrency))
          bindDouble(2, rate.rate)
          bindLong(3, DbCurrencyExchangeRateAdapter.updateDateAdapter.encode(rate.updateDate))
        }
    // Listeners on this table are told to re-run, including queries from getExchangeRate.
    notifyQueries(-381364061) { emit ->
      emit("DbCurrencyExchangeRate")
    }
  }

  /**
   * Removes every row and notifies listeners, even if the table was already empty.
   */
  public fun clearExchangeRates() {
    driver.execute(-88622726, """DELETE FROM DbCurrencyExchangeRate""", 0)
    notifyQueries(-88622726) { emit ->
      emit("DbCurrencyExchangeRate")
    }
  }

  /**
   * Keeps the pair so execute can bind it again on every run.
   */
  private inner class GetExchangeRateQuery<out T : Any>(
    public val fromCurrency: Currency,
    public val toCurrency: Currency,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCurrencyExchangeRate", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCurrencyExchangeRate", listener = listener)
    }

    /**
     * The pair is encoded with the same adapters used on write, so the stored strings compare
     * equal.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1910969374, """SELECT * FROM DbCurrencyExchangeRate
    |WHERE fromCurrency = ? AND toCurrency = ?""".trimMargin(), mapper, 2) {
      bindString(0, DbCurrencyExchangeRateAdapter.fromCurrencyAdapter.encode(fromCurrency))
      bindString(1, DbCurrencyExchangeRateAdapter.toCurrencyAdapter.encode(toCurrency))
    }

    override fun toString(): String = "CurrencyExchangeRate.sq:getExchangeRate"
  }
}
