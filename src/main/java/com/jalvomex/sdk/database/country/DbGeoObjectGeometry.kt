/*
 * Holds one geo object's GeoJSON as raw bytes; its Adapter stores updateDate as a Long column.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class DbGeoObjectGeometry(
    val geoObjectId: Long,
    val geoJson: ByteArray,
    val updateDate: Date,
) {
    class Adapter(
        val updateDateAdapter: ColumnAdapter<Date, Long>,
    )
}
