/*
 * Maps known locales to display names written in each locale's own language, or to null for any
 * other locale.
 */
package com.jalvomex.domain.model.locale

val Locale.name: String?
    get() = when (this) {
        Locales.ru -> "русский"
        Locales.en -> "English"
        Locales.ge -> "ქართული"
        Locales.pl -> "polski"
        Locales.kz -> "Қазақша"
        Locales.ro -> "română"
        Locales.az -> "Azərbaycan"
        else -> null
    }

/**
 * Georgian and Kazakh use the country code; others uppercase the language, so pl-PL gives PL.
 */
val Locale.shortName: String
    get() = when {
        this == Locales.ge -> "GE"
        this == Locales.kz -> "KZ"
        else -> this.language.uppercase()
    }
