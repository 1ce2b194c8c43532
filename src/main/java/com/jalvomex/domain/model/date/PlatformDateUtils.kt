/*
 * Reads the system clock via kotlinx.datetime, giving calendar fields in the device's current zone
 * and the current instant as a java.util.Date.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object PlatformDateUtils {
    /**
     * Each getter reads the clock anew, so separate reads made near a month boundary can combine
     * different moments.
     */
    val currentYear: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
    val currentMonth: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber
    val currentHours: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).hour
    val currentMinutes: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).minute
    val now: Date
        get() = Clock.System.now().toDate()
}
