/*
 * Represents one search history entry for a geo object, with its optional location, its category
 * and its name forms.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.geo.GeoObject
import ua.obnodex.turfkmp.core.LngLatDefinable

data class DbGeoObjectSearchHistory(
    val geoObjectId: Long,
    val parentGeoObjectId: Long?,
    val lngLat: LngLatDefinable?,
    val category: GeoObject.Category,
    val name: String,
    val genitiveName: String?,
    val prepositionName: String?,
    val description: String?
) {
    /**
     * Only lngLat and category get converters here, and each maps to a String column.
     */
    class Adapter(
        val lngLatAdapter: ColumnAdapter<LngLatDefinable, String>,
        val categoryAdapter: ColumnAdapter<GeoObject.Category, String>
    )
}
