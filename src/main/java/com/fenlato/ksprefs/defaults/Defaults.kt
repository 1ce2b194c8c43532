/*
 * A getter, so every read computes fresh dates from the current time.
 */
package com.fenlato.ksprefs.defaults

import java.util.Calendar
import java.util.Date

internal object Defaults {
    /**
     * Validity of a generated RSA key pair: from now for 25 years.
     */
    val DEFAULT_RSA_KEY_DURATION: Pair<Date, Date>
        get() {
            val calendar = Calendar.getInstance()
            val start = calendar.time
            // start is read before the calendar moves, so both ends of the pair come from the same
            // instant.
            calendar.add(Calendar.YEAR, 25)
            return start to calendar.time
        }
}
