/*
 * Stores a Date as its epoch millisecond count in an integer column, keeping millisecond precision
 * on the way back.
 */
package com.jalvomex.sdk.database.utils.adapter

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

object DateTimestampColumnAdapter : ColumnAdapter<Date, Long> {
    override fun decode(databaseValue: Long): Date {
        return Date(databaseValue)
    }

    override fun encode(value: Date): Long {
        return value.time
    }
}
