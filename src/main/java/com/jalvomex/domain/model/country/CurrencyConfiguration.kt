/*
 * Maps each Country entry to its currency roles and builds a new CurrencyConfiguration on every
 * read. CountryConfiguration's secondary constructor reads this property.
 */
package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.currency.Currency

/**
 * The when has no else branch and is used as a value, so adding a Country entry fails compilation
 * until the entry is handled here.
 */
internal val Country.currencyConfiguration: CountryConfiguration.CurrencyConfiguration
    get() = when (this) {
        Country.RO -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.EUR,
                primaryCurrency = Currency.EUR,
                secondaryCurrency = null,
            )
        }
        Country.AZ -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.AZN,
                primaryCurrency = Currency.AZN,
                secondaryCurrency = Currency.USD,
            )
        }
        // The only entry whose stored currency differs from its primary one: storage uses USD, GEL
        // is primary, and USD is also the secondary currency.
        Country.GE -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.USD,
                primaryCurrency = Currency.GEL,
                secondaryCurrency = Currency.USD,
            )
        }
        Country.KZ -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.KZT,
                primaryCurrency = Currency.KZT,
                secondaryCurrency = Currency.USD,
            )
        }
        Country.PL -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.PLN,
                primaryCurrency = Currency.PLN,
                secondaryCurrency = null,
            )
        }
        Country.UA -> {
            CountryConfiguration.CurrencyConfiguration(
                databaseCurrency = Currency.UAH,
                primaryCurrency = Currency.UAH,
                secondaryCurrency = Currency.USD,
            )
        }
        // These entries have no currency mapping. Reading the property for them throws
        // IllegalArgumentException naming the country, so the secondary constructor cannot build a
        // configuration for them.
        Country.KG,
        Country.MD,
        -> {
            throw IllegalArgumentException("Country $this not supported")
        }
    }
