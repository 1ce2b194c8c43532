/*
 * Turns a possibly null house into a display address, appending the name in parentheses when
 * present.
 */
@file:JvmName("RealtyFormHouseKt")

package com.jalvomex.domain.model.realtyform

/**
 * Получить отображаемый адрес дома
 */
fun RealtyFormHouse?.getFormattedAddress(fallback: String?) = when {
    this == null -> fallback
    // A blank name yields the address alone, which may itself be null.
    name.isNullOrBlank() -> address
    else -> "$address ($name)"
}
