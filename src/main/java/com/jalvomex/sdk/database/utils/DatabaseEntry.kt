/*
 * Pairs cached data with an expiry flag, derived from its update time plus a time-to-live compared
 * against the current time.
 */
package com.jalvomex.sdk.database.utils

import com.jalvomex.domain.model.date.duration
import java.util.Date
import kotlin.time.Duration

class DatabaseEntry<out T>(
    val data: T,
    val isExpired: Boolean,
) {
    /**
     * Equality counts as expired: updateDate at 1000 ms, ttl 500 ms and currentDate at 1500 ms
     * give 1500 <= 1500, so isExpired is true.
     */
    constructor(
        data: T,
        updateDate: Date,
        currentDate: Date,
        ttl: Duration,
    ) : this(
        data = data,
        isExpired = updateDate.duration.inWholeMilliseconds + ttl.inWholeMilliseconds <= currentDate.duration.inWholeMilliseconds,
    )
}
