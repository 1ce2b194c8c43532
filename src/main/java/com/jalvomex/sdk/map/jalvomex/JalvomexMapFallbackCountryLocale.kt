/*
 * Chooses a map fallback locale for a country: Locale.ru only when its default locale language is
 * exactly "ru", Locale.en for every other value.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.en
import com.jalvomex.domain.model.locale.ru

internal val Country.mapFallbackLocale: Locale
    get() {
        return if (this.defaultLocale.language == "ru") Locale.ru else Locale.en
    }
