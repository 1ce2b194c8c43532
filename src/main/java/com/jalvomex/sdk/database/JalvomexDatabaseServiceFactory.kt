/*
 * Exposes app and country database services, and lets callers reinitialize the country database
 * for a chosen country and locale.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

/**
 * Interface of container of all needed repositories.
 */
interface JalvomexDatabaseServiceFactory {

    val appDatabaseService: JalvomexAppDatabaseService

    val countryDatabaseService: JalvomexCountryDatabaseService

    fun reinitializeCountryDatabase(country: Country, locale: Locale)

}
