/*
 * Lists six currencies, each paired with a symbol string, some of them letters.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class Currency(val symbol: String) {
    KZT("₸"),
    PLN("zł"),
    AZN("AZN"),
    KGS("SOM"),
    EUR("€"),
    USD("$")
}
