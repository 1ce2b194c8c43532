/*
 * Bridges java.util.Date with epoch milliseconds, a kotlin.time Duration since the epoch, and
 * kotlinx.datetime Instant, converting through java.time.Instant both ways.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toKotlinInstant

val Date.timestamp: Long
    get() = time

val Date.duration: Duration
    get() = time.milliseconds

fun Date.toCommonInstant(): Instant {
    return toInstant().toKotlinInstant()
}

fun Instant.toDate(): Date {
    return Date.from(this.toJavaInstant())
}
