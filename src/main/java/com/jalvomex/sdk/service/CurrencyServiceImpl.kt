/*
 * Resolves the current country's database currency, then looks up a rate in the country database,
 * passing a four-hour TTL. It falls back to the API only when nothing is cached or the cached
 * entry reports expiry. A fetched rate is written back to the cache before being returned.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CurrencyServiceImpl(
  private val appState: AppState,
  private val countryDatabaseService: JalvomexCountryDatabaseService,
  private val apiService: JalvomexApiService,
) : CurrencyService() {

  override suspend fun getExchangeRateToDataCurrency(fromCurrency: Currency): Double? {
    // Without a selected country there is no data currency to convert against, so the result is
    // null.
    val country = appState.country.value ?: return null
    return getExchangeRate(
      fromCurrency = fromCurrency,
      toCurrency = country.configuration.currencyConfiguration.databaseCurrency,
    )
  }

  override suspend fun getExchangeRateFromDataCurrency(toCurrency: Currency): Double? {
    val country = appState.country.value ?: return null
    return getExchangeRate(
      fromCurrency = country.configuration.currencyConfiguration.databaseCurrency,
      toCurrency = toCurrency,
    )
  }

  private suspend fun getExchangeRate(fromCurrency: Currency, toCurrency: Currency): Double? {
    val cachedValue =
      countryDatabaseService.getExchangeRate(
        fromCurrency,
        toCurrency,
        CACHE_EXCHANGE_RATE_TTL,
      )
    // On a cache miss or expiry, a failed API call or number conversion returns null. The expired
    // cached value is not used as a fallback, and the cache is left unchanged.
    return if (cachedValue == null || cachedValue.isExpired) {
      val remoteValue =
        runCatching { apiService.getExchangeRate(fromCurrency, toCurrency).toDouble() }
          .getOrNull() ?: return null
      // Storing the fresh value means later calls within the TTL skip the network.
      countryDatabaseService.updateExchangeRate(fromCurrency, toCurrency, remoteValue)
      remoteValue
    } else {
      cachedValue.data
    }
  }

  companion object {

    /**
     * Example: a rate cached at noon is served from the database until about four in the
     * afternoon, then refetched.
     */
    internal val CACHE_EXCHANGE_RATE_TTL: Duration = 4.toDuration(DurationUnit.HOURS)
  }
}
