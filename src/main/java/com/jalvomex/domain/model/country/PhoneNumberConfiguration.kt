package com.jalvomex.domain.model.country

/**
 * Maps each country to its phone input mask and display masks. The when is exhaustive over
 * Country, so adding a country fails to compile until it gets a branch here.
 */
val Country.phoneNumberConfiguration: CountryConfiguration.PhoneNumberConfiguration
    get() = when (this) {
        // Mask syntax: [0] is a required digit and [9] an optional one, so each output mask
        // accepts numbers of several lengths.
        RO -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "40",
            enterMask = "+40 ([00]) [000]-[00]-[00]",
            outputMasks = listOf(
                "+[00] ([00]) [999]-[99]-[99]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        AZ -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "994",
            enterMask = "+994 ([00]) [000]-[00]-[00]",
            outputMasks = listOf(
                "+[000] ([00]) [999]-[99]-[99] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        GE -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "995",
            enterMask = "+995 ([000]) [000] [000]",
            outputMasks = listOf(
                "+[000] ([000]) [999] [999] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        KZ -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "7",
            enterMask = "+7 ([000]) [000]-[00]-[00]",
            outputMasks = listOf(
                "+[0] ([000]) [999]-[99]-[99] [999]",
                "+[00] ([00]) [999]-[99]-[99]",
                "+[000] [000] [99] [99] [99]",
            ),
        )

        PL -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "48",
            enterMask = "+48 [00]-[000]-[00]-[00]",
            outputMasks = listOf(
                "+[00] [00]-[999]-[99]-[99] [999]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        UA -> CountryConfiguration.PhoneNumberConfiguration(
            dialingCode = "380",
            enterMask = "+380 [00] [000]-[00]-[00]",
            outputMasks = listOf(
                "+[00] [00]-[999]-[99]-[99] [999]",
                "+[000] [000] [99] [99] [99]",
                "+[0] [000] [99] [99] [99] [99]",
            ),
        )

        // Countries without a configuration throw at call time rather than falling back to a
        // default, so callers must not request one for KG or MD.
        KG -> throw IllegalArgumentException("Country $this not supported")
        MD -> throw IllegalArgumentException("Country $this not supported")
    }
