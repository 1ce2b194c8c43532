/*
 * Holds one stored geo object row as a Kotlin value; its coordinate and date fields are saved in
 * the database as text and numbers through the nested column adapters.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.geo.Coordinates
import java.util.Date

data class DbGeoObject(
    val geoObjectId: Long,
    val parentGeoObjectId: Long?,
    val coordinates: Coordinates,
    val category: String,
    val name: String,
    val genitiveName: String?,
    val prepositionName: String?,
    val boundsNorthEast: Coordinates?,
    val boundsSouthWest: Coordinates?,
    val isMainGeoObject: Boolean,
    val hasChildren: Boolean,
    val updateDate: Date,
    val sortOrder: Long?
) {
    /**
     * Groups the ColumnAdapter converters: each Coordinates field is stored as a String column and
     * updateDate as a Long, with separate adapters for the two nullable bounds.
     */
    class Adapter(
        val coordinatesAdapter: ColumnAdapter<Coordinates, String>,
        val boundsNorthEastAdapter: ColumnAdapter<Coordinates, String>,
        val boundsSouthWestAdapter: ColumnAdapter<Coordinates, String>,
        val updateDateAdapter: ColumnAdapter<Date, Long>
    )
}
