package com.jalvomex.sdk.database

import com.jalvomex.domain.model.date.duration
import java.util.Date
import kotlin.time.Duration

/**
 * Wrapper for database entry. Use this to check if entry saved in db that is expired
 *
 * @param data value from database
 * @param isExpired true if entry is older than ttl time
 */
class DatabaseEntry<T>(val data: T, val isExpired: Boolean) {
    /**
     * Expired once updateDate plus ttl is at or before currentDate; updated at 1000 ms with a 500
     * ms ttl, it is expired from 1500 ms on.
     */
    private constructor(accumulator: T, updateDate: Date, currentDate: Date, ttl: Duration) : this(
        accumulator,
        updateDate.duration.inWholeMilliseconds + ttl.inWholeMilliseconds <= currentDate.duration.inWholeMilliseconds,
    )
}
