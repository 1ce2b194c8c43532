/*
 * Lists six countries in a fixed order, leaving out MD and KG, whose configuration access throws.
 */
package com.jalvomex.domain.model.country

object Countries {
    val available: List<Country> = listOf(
        Country.KZ,
        Country.RO,
        Country.PL,
        Country.GE,
        Country.AZ,
        Country.UA,
    )
}
