/*
 * Chooses whether amounts are shown in the default currency or the exchange currency.
 */
package kz.fenvivik.flatfy.core.currency

enum class CurrencyInUse {
    DEFAULT, EXCHANGE
}
