/*
 * Builds display strings that join an amount, or a from–to pair, with the currency symbol and an
 * optional per-square-meter or per-month suffix. USD puts the symbol first, and UAH ranges carry
 * one symbol after the upper bound. valueFromFormattedPrice undoes formatPrice by cutting the
 * symbol off again.
 */
package com.jalvomex.domain.model.currency

fun Currency.formatPrice(price: String) =
    when (this) {
        Currency.USD -> "$symbol$price"
        else -> "$price $symbol"
    }

/**
 * Strips by length only, so input must come from formatPrice with the same currency: "$100" loses
 * one char, giving "100", and "100 zł" loses the symbol plus its space, giving "100".
 */
fun Currency.valueFromFormattedPrice(formattedPrice: String) =
    when (this) {
        Currency.USD -> formattedPrice.drop(symbol.length)
        else -> formattedPrice.dropLast(symbol.length + 1)
    }

fun Currency.formatPricePerSqM(price: String, squareMeterSymbol: String) =
    when (this) {
        Currency.USD -> "$symbol$price / $squareMeterSymbol"
        Currency.UAH -> "$price $symbol/$squareMeterSymbol"
        else -> "$price $symbol / $squareMeterSymbol"
    }

fun Currency.formatPriceForMonth(price: String, monthText: String) =
    when (this) {
        Currency.USD -> "$symbol$price / $monthText"
        Currency.UAH -> "$price $symbol/$monthText"
        else -> "$price $symbol/$monthText"
    }

fun Currency.formatPriceRange(fromPrice: String, toPrice: String) =
    when (this) {
        // USD repeats the symbol before both amounts, while UAH writes it once after toPrice; an
        // en dash between spaces separates the two bounds.
        Currency.USD -> "$symbol$fromPrice – $symbol$toPrice"
        Currency.UAH -> "$fromPrice – $toPrice $symbol"
        else -> "$fromPrice $symbol – $toPrice $symbol"
    }

fun Currency.formatPricePerSqMRange(fromPrice: String, toPrice: String, squareMeterSymbol: String) =
    when (this) {
        Currency.USD -> "$symbol$fromPrice – $symbol$toPrice / $squareMeterSymbol"
        Currency.UAH -> "$fromPrice – $toPrice $symbol/$squareMeterSymbol"
        else -> "$fromPrice $symbol – $toPrice $symbol / $squareMeterSymbol"
    }

fun Currency.formatPriceForMonthRange(fromPrice: String, toPrice: String, monthText: String) =
    when (this) {
        Currency.USD -> "$symbol$fromPrice – $symbol$toPrice / $monthText"
        Currency.UAH -> "$fromPrice – $toPrice $symbol/$monthText"
        else -> "$fromPrice $symbol – $toPrice $symbol / $monthText"
    }
