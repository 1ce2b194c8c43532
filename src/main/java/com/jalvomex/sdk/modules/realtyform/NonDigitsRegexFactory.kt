package com.jalvomex.sdk.modules.realtyform

import kotlin.text.Regex

// Matches runs of characters other than digits and dots.
internal object NonDigitsRegexFactory : () -> Regex {
    /**
     * Stripping these runs from "1 200.5 m²" leaves "1200.5".
     */
    override fun invoke(): Regex = Regex(pattern = "[^\\d.]+")
}
