/*
 * Joins a nullable country and locale into a Pair ordered the way MainMapCountryChangeCollector
 * reads it.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

internal suspend fun mainMapCountryLocalePair(
    country: Country?,
    locale: Locale?
) = country to locale
