/*
 * Defines the supported locales by language-country identifier, with ru and en also reachable from
 * the Locale companion.
 */
package com.jalvomex.domain.model.locale

object Locales {
    val ru = Locale("ru-RU")
    val en = Locale("en-US")
    val ge = Locale("ka-GE")
    val az = Locale("az-AZ")
    val ro = Locale("ro-RO")
    val pl = Locale("pl-PL")
    val kz = Locale("kk-KZ")
    val ua = Locale("uk-UA")
}

val Locale.Companion.ru: Locale get() = Locales.ru

val Locale.Companion.en: Locale get() = Locales.en
