/*
 * Stores a Date as epoch milliseconds in a Long column, so decode and encode are exact inverses.
 */
package com.jalvomex.sdk.database.model

import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

object DateTimestampAdapter : ColumnAdapter<Date, Long> {

    override fun decode(databaseValue: Long): Date {
        return Date(databaseValue)
    }

    override fun encode(value: Date): Long {
        return value.time
    }
}
