package com.jalvomex.domain.model

/**
 * An alias, so any String can be passed where a Url is expected without conversion.
 */
typealias Url = String

fun Url(string: String): Url = string

// urlEncoding is accepted but not applied
fun Url(string: String, urlEncoding: Boolean): Url = string

val Url.string: String
    get() = this
