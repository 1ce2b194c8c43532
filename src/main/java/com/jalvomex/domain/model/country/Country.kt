/*
 * Enumerates country codes serialized as lowercase two-letter names, each lazily mapping to a
 * default locale, a configuration and a default city id. Each lazy value is computed on first
 * access per constant and then reused.
 */
package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.Locales
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Country {
    @SerialName("ro") RO,
    @SerialName("md") MD,
    @SerialName("az") AZ,
    @SerialName("ge") GE,
    @SerialName("kz") KZ,
    @SerialName("kg") KG,
    @SerialName("pl") PL,
    @SerialName("ua") UA,
    ;

    /**
     * KG and MD fall through to else and get the English locale.
     */
    val defaultLocale: Locale by lazy {
        when (this) {
            GE -> Locales.ge
            RO -> Locales.ro
            AZ -> Locales.az
            PL -> Locales.pl
            UA -> Locales.ua
            KZ -> Locales.ru
            else -> Locales.en
        }
    }

    val configuration: CountryConfiguration by lazy {
        when (this) {
            GE -> CountryConfiguration.ge
            RO -> CountryConfiguration.ro
            AZ -> CountryConfiguration.az
            PL -> CountryConfiguration.pl
            UA -> CountryConfiguration.ua
            KZ -> CountryConfiguration.kz
            // The throw escapes the lazy initializer, so nothing is cached and every access throws
            // again.
            KG, MD -> throw IllegalArgumentException("Country $this not supported")
        }
    }

    val defaultCityId: Int by lazy {
        when (this) {
            RO, KZ, AZ, GE, PL -> 1
            UA -> 1001
            MD, KG -> throw IllegalArgumentException("Country $this not supported")
        }
    }
}
