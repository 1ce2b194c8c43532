/*
 * Pairs a country with a locale, the same two values getCountryDatabaseName takes.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

data class JalvomexCountryDatabaseProps(
    val country: Country,
    val locale: Locale,
)
