/*
 * Facade over PlatformDateUtils that also offers date formatting and fixed millisecond spans.
 */
package com.jalvomex.domain.model.date

import com.jalvomex.domain.model.locale.Locale
import java.util.Date

object DateUtils {

    val currentYear get() = PlatformDateUtils.currentYear
    val currentMonth get() = PlatformDateUtils.currentMonth
    val currentHours get() = PlatformDateUtils.currentHours
    val currentMinutes get() = PlatformDateUtils.currentMinutes
    val now: Date get() = PlatformDateUtils.now

    /**
     * Builds a fresh DateFormatter on every call, so concurrent callers never share a
     * SimpleDateFormat.
     */
    fun format(date: Date, format: DateFormat, locale: Locale): String {
        return DateFormatter(format, locale).format(date)
    }

    /**
     * 86,400,000 ms, and weekDuration is seven of these.
     */
    val dayDuration: Long = 24L * 60 * 60 * 1000
    val weekDuration: Long = 7L * 24 * 60 * 60 * 1000

}
