/*
 * Converts prices into the user's selected currency and renders them as digit-grouped text, with
 * matching Int and Long overloads. exchangeAndFormat runs exchangePriceIfNeeded and then format.
 * exchangePrice converts into an explicitly given currency instead. Rates are read from the
 * application's currency settings on each call.
 */
package kz.fenvivik.flatfy.ui.common.utils

import com.jalvomex.domain.model.currency.Currency

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyInUse

object PriceFormatting {
    fun exchangeAndFormat(price: Int): String {
        val exchangedPrice = exchangePriceIfNeeded(price)
        return format(exchangedPrice)
    }

    fun exchangeAndFormat(price: Long): String {
        val exchangedPrice = exchangePriceIfNeeded(price)
        return format(exchangedPrice)
    }

    fun format(price: Int): String {
        // A new formatter is built on every call, and grouped digits are separated by spaces
        // instead of commas.
        val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }
        val df = DecimalFormat("", symbols).apply {
            groupingSize = 3
        }
        return df.format(price)
    }

    fun format(price: Long): String {
        val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }
        val df = DecimalFormat("", symbols).apply {
            groupingSize = 3
        }
        return df.format(price)
    }

    fun exchangePriceIfNeeded(originPrice: Int): Int {
        val exchangeRate = JalvomexApplication.currencySettings.exchangeRate
        // The price is returned unchanged for the default currency or a rate of exactly 1.0.
        // Otherwise it is multiplied and rounded to the nearest whole number, with ties going up;
        // for example, 1000 × 0.0021 = 2.1 gives 2. roundToInt clamps results outside the Int
        // range and throws on NaN.
        return if (JalvomexApplication.currencyInUse == CurrencyInUse.DEFAULT || exchangeRate == 1.0) {
            originPrice
        } else {
            (originPrice * exchangeRate).roundToInt()
        }
    }

    fun exchangePriceIfNeeded(originPrice: Long): Long {
        val exchangeRate = JalvomexApplication.currencySettings.exchangeRate
        return if (JalvomexApplication.currencyInUse == CurrencyInUse.DEFAULT || exchangeRate == 1.0) {
            originPrice
        } else {
            (originPrice * exchangeRate).roundToLong()
        }
    }

    fun exchangePrice(price: Int, currency: Currency): Int {
        // Unlike exchangePriceIfNeeded, this ignores the currency in use and always multiplies by
        // the given currency's rate.
        val exchangeRate = JalvomexApplication.currencySettings.getExchangeRate(currency)
        return (price * exchangeRate).roundToInt()
    }

    fun exchangePrice(price: Long, currency: Currency): Long {
        val exchangeRate = JalvomexApplication.currencySettings.getExchangeRate(currency)
        return (price * exchangeRate).roundToLong()
    }
}
