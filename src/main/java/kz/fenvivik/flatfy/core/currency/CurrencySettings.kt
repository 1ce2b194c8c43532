/*
 * Keeps a serializable pair of currencies with a single rate between them, and answers the rate
 * for either side: the stored rate for the default currency and its reciprocal for the exchange
 * currency.
 */
package kz.fenvivik.flatfy.core.currency

import com.jalvomex.domain.model.currency.Currency
import kotlinx.serialization.Serializable

@Serializable
data class CurrencySettings(
    val defaultCurrency: Currency,
    val exchangeCurrency: Currency,
    val exchangeRate: Double = 1.0,
) {
    /**
     * A null rate falls back to 1.0.
     */
    constructor(
        defaultCurrency: Currency,
        exchangeCurrency: Currency,
        exchangeRate: Double?,
    ) : this(defaultCurrency, exchangeCurrency, exchangeRate ?: 1.0)

    constructor(
        defaultCurrency: Currency,
    ) : this(defaultCurrency, defaultCurrency, 1.0)

    fun getExchangeRate(currency: Currency): Double {
        require(currency == defaultCurrency || currency == exchangeCurrency) { "Given currency is not exists" }
        return if (currency == defaultCurrency) {
            exchangeRate
        } else {
            // Reciprocal: a stored rate of 4.0 gives 0.25 here.
            1.0 / exchangeRate
        }
    }

    fun notDollar(): Currency = if (defaultCurrency == Currency.USD) exchangeCurrency else defaultCurrency

    companion object {
        val default = CurrencySettings(Currency.USD, Currency.USD)
    }
}
