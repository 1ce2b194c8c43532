package com.jalvomex.domain.model.country

/**
 * Localized country name, held per locale in CountryConfiguration.availableLocales.
 */
data class CountryTexts(
    val title: String,
    val prepositionTitle: String, // С предлогом: в Корее, в Стране 2
)
