/*
 * Records whether a layout is a favorite and when that state last changed.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class DbLayoutState(
    val stateLayoutId: Long,
    val isFavorite: Boolean,
    val updateDate: Date
) {
    /**
     * Carries the converter that stores the Date as a Long column value.
     */
    class Adapter(val updateDateAdapter: ColumnAdapter<Date, Long>)
}
