/*
 * Runs a database action for every locale of every available country. Before each run, the country
 * database is reinitialized for that country and locale pair, and the action gets the country
 * database service as its receiver. Afterwards the database is reinitialized for the current
 * country and locale from app state.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.JalvomexDatabaseServiceFactory

internal interface PerformDatabaseActionForAllCountriesUseCase {

    val appConfig: AppConfig
    val appState: AppState
    val databaseServiceFactory: JalvomexDatabaseServiceFactory
    val countryDatabaseService: JalvomexCountryDatabaseService

    suspend fun performDatabaseActionForAllCountries(
        action: suspend JalvomexCountryDatabaseService.() -> Unit
    ) {
        appConfig.availableCountries.forEach { country ->
            country.configuration.availableLocales.forEach { locale ->
                databaseServiceFactory.reinitializeCountryDatabase(country, locale.key)

                with(countryDatabaseService) {
                    action()
                }
            }
        }

        // If either value is null, nothing is restored and the last looped pair stays initialized.
        val currentCountry = appState.country.value
        val currentLocale = appState.locale.value
        if (currentCountry != null && currentLocale != null) {
            databaseServiceFactory.reinitializeCountryDatabase(currentCountry, currentLocale)
        }
    }
}
