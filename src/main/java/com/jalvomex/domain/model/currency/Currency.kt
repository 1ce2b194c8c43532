/*
 * Lists the supported currencies, each with the symbol that the formatting functions place next to
 * amounts.
 */
package com.jalvomex.domain.model.currency

import kotlinx.serialization.Serializable

@Serializable
enum class Currency(val symbol: String) {
    KZT("₸"),
    PLN("zł"),
    AZN("₼"),
    KGS("SOM"),
    GEL("₾"),
    EUR("€"),
    USD("$"),
    UAH("грн");

    /**
     * Only USD aligns to START, which matches the formatters that put the USD symbol before the
     * amount.
     */
    val formattingAlignment: FormattingAlignment
        get() {
            return when (this) {
                USD -> FormattingAlignment.START
                else -> FormattingAlignment.END
            }
        }

    enum class FormattingAlignment {
        START,
        END,
    }
}
