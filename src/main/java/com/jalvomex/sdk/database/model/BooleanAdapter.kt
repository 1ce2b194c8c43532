/*
 * Stores booleans as integers for SQLDelight columns: true writes 1, and any nonzero value reads
 * back as true.
 */
package com.jalvomex.sdk.database.model

import app.cash.sqldelight.ColumnAdapter

internal object BooleanAdapter : ColumnAdapter<Boolean, Int> {
    override fun decode(databaseValue: Int): Boolean {
        return databaseValue != 0
    }

    override fun encode(value: Boolean): Int {
        return if (value) 1 else 0
    }
}
