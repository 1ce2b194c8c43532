/*
 * Maps a country to a fixed list of canned message strings. The lookup key combines the country's
 * default locale language with its name, and a country with no matching key gets an empty list.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.model.country.Country

object UserMessageSuggestions {

    /**
     * Keys are language-country strings, and some countries have lists under two languages, such
     * as MD under "ru" and "ro". The country's default locale language therefore decides which
     * list is returned.
     */
    private val countrySuggestions = mapOf(
        "ru-KZ" to listOf(
            "Здравствуйте!",
            "Меня интересует",
            "7-20-25",
            "Когда сдача?",
            "ипотека",
        ),
        "ru-MD" to listOf(
            "Здравствуйте!",
            "Меня интересует",
            "Прима Каса",
            "однокомнатная",
            "квартира",
            "студия ",
        ),
        "ro-MD" to listOf(
            "Credit “Prima Casa”",
        ),
        "ru-AZ" to listOf(
            "Здравствуйте!",
            "Меня интересует",
            "купчая ",
        ),
        "az-AZ" to listOf(
            "Kupça",
        ),
        "ro-RO" to listOf(
            "Credit “Prima Casa”",
        ),
        "ru-GE" to listOf(
            "Здравствуйте!",
            "Меня интересует",
            "однокомнатная",
            "квартира",
            "студия",
        ),
        "ka-GE" to listOf(
            "გამარჯობა",
            "როგორ დაგიკავშირდეთ?",
            "როგორ შევიძინო ბინა განვადებით?",
            "მოქმედებს თუ არა შიდა განვადება?",
            "მაინტერესებს ბინის საფასური",
            "მაინტერესებს პროექტის ჩაბარების ვადები",
        ),
    )

    fun get(country: Country): List<String> {
        // Built as language-country name, so a Country with default locale language "ro" and name MD
        // looks up "ro-MD".
        val key = "${country.defaultLocale.language}-${country.name}"

        // A key with no entry, for example "en-MD", yields an empty list rather than null, so
        // callers never need a null check.
        return countrySuggestions[key] ?: emptyList()
    }
}
