/*
 * Formats and parses dates with one SimpleDateFormat built from a DateFormat pattern and the app
 * Locale's platformLocale. That formatter keeps mutable state, so each instance is
 * single-threaded.
 */
package com.jalvomex.domain.model.date

import com.jalvomex.domain.model.locale.Locale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter(format: DateFormat, locale: Locale) {
    private val platformFormatter = SimpleDateFormat(format.formatString, locale.platformLocale)

    @Throws(ParseException::class)
    fun parse(string: String): Date {
        return platformFormatter.parse(string)
    }

    fun format(date: Date): String {
        return platformFormatter.format(date)
    }
}
