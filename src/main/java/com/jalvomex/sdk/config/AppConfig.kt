/*
 * Holds fixed per-country feature lists on top of a PlatformConfig. Kotlin delegation forwards
 * every PlatformConfig member to the wrapped instance.
 */
package com.jalvomex.sdk.config

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country

/**
 * Because of the delegation, the productEnv read by availableCountries comes from platformConfig.
 * Each list below is built once per AppConfig instance.
 */
class AppConfig(
    platformConfig: PlatformConfig,
) : PlatformConfig by platformConfig {
    /**
     * KZ is the only available Jalvomex country missing here. RO and PL appear here but in no
     * other feature list.
     */
    val countriesWithoutBuildingClassFilter = listOf(
        Country.AZ, Country.GE, Country.RO, Country.PL, Country.UA,
    )

    val countriesWithApartmentsListing = listOf(
        Country.GE, Country.KZ, Country.AZ, Country.UA,
    )

    val countriesWithRealtyForm = listOf(
        Country.GE,
        Country.KZ,
        Country.AZ,
    )

    val countriesWithCurrencyChange = listOf(
        Country.GE,
        Country.KZ,
        Country.AZ,
        Country.UA,
    )

    /**
     * GE is the only entry, and GE is also in every other feature list.
     */
    val countriesWithRentRealties = listOf(
        Country.GE,
    )

    /**
     * The list depends on the product. Jalvomex offers six countries and Lun offers only Ukraine.
     * The when must cover every ProductEnv subtype.
     */
    val availableCountries =
        when (productEnv) {
            is ProductEnv.Jalvomex -> listOf(
                Country.KZ,
                Country.RO,
                Country.PL,
                Country.GE,
                Country.AZ,
                Country.UA,
            )

            is ProductEnv.Lun -> listOf(Country.UA)
        }
}
