/*
 * Contract for converting between any currency and the current country's data currency. Both
 * methods may return null when no rate can be produced, and may throw AppError or cancellation.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.currency.Currency
import kotlin.coroutines.cancellation.CancellationException

abstract class CurrencyService {

  @Throws(AppError::class, CancellationException::class)
  abstract suspend fun getExchangeRateToDataCurrency(fromCurrency: Currency): Double?

  @Throws(AppError::class, CancellationException::class)
  abstract suspend fun getExchangeRateFromDataCurrency(toCurrency: Currency): Double?
}
