/*
 * Maps each Country to its phone settings: a dialing code, a primary input mask with that code
 * written as fixed text, and fallback wildcard masks whose leading digits sit in bracketed slots
 * like the rest of the number. Each access builds a new configuration object. Because the when has
 * no else branch, it must cover every Country entry, so a new entry will not compile until a
 * branch is added here.
 */
package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.country.Country.*

val Country.phoneNumberConfiguration: CountryConfiguration.PhoneNumberConfiguration
    get() = when (this) {
        // The primary mask repeats countryCode "40" as literal text, so the two must be edited
        // together; the first wildcard opens with a two-slot group, as long as "40".
        RO -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "40",
            primaryInputMask = "+40 ([00]) [000]-[00]-[00]",
            wildcardInputMasks = listOf(
                "+[00] ([00]) [999]-[99]-[99]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        AZ -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "994",
            primaryInputMask = "+994 ([00]) [000]-[00]-[00]",
            wildcardInputMasks = listOf(
                "+[000] ([00]) [999]-[99]-[99] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        GE -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "995",
            primaryInputMask = "+995 ([000]) [000] [000]",
            wildcardInputMasks = listOf(
                "+[000] ([000]) [999] [999] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        // KZ has a one-digit code, so its primary mask puts three digits in parentheses, and its
        // first wildcard opens with a single slot.
        KZ -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "7",
            primaryInputMask = "+7 ([000]) [000]-[00]-[00]",
            wildcardInputMasks = listOf(
                "+[0] ([000]) [999]-[99]-[99] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[000] [000] [99] [99] [99]",
            ),
        )

        PL -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "48",
            primaryInputMask = "+48 [00]-[000]-[00]-[00]",
            wildcardInputMasks = listOf(
                "+[00] [00]-[999]-[99]-[99] [999]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        UA -> CountryConfiguration.PhoneNumberConfiguration(
            countryCode = "380",
            primaryInputMask = "+380 [00] [000]-[00]-[00]",
            wildcardInputMasks = listOf(
                "+[00] [00]-[999]-[99]-[99] [999]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        // KG and MD have no configuration and throw IllegalArgumentException, so callers must keep
        // them away from this getter.
        KG -> throw IllegalArgumentException("Country $this not supported")
        MD -> throw IllegalArgumentException("Country $this not supported")
    }
