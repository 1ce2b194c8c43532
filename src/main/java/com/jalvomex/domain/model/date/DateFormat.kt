/*
 * Holds SimpleDateFormat patterns that DateFormatter and DateFormatSerializer both read, so
 * editing a pattern changes display text and serialized values alike.
 */
package com.jalvomex.domain.model.date

enum class DateFormat(val formatString: String) {
    SHORT("dd.MM"),
    DEFAULT("dd.MM.yyyy"),
    ISO_TIME(formatString = "HH:mm"),
    ISO_DATE(formatString = "yyyy-MM-dd"),
    /**
     * XXX writes the zone offset as +02:00, or Z for UTC.
     */
    ISO_DATE_TIME_WITH_MILLISECONDS(formatString = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
    ISO_DATE_TIME(formatString = "yyyy-MM-dd'T'HH:mm:ssXXX"),
    DATE_TIME(formatString = "dd.MM.yyyy HH:mm:ss"),
    MONTH_YEAR(formatString = "LLLL yyyy"),
    LONG(formatString = "dd MMMM yyyy"),
    VISIT(formatString = "dd.MM (EE), HH:mm"),
    WEEKDAY(formatString = "EEEE"),
    DAY_WITH_MONTH(formatString = "dd MMMM")
}
