/*
 * Holds one geo object row with its centre and optional bounds as Coordinates values, and nests an
 * Adapter that groups the SQLDelight column adapters turning those values into String columns and
 * back.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.geo.Coordinates
import com.squareup.sqldelight.ColumnAdapter

data class DbGeoObject(
    val geoObjectId: Int,
    val parentGeoObjectId: Int?,
    val coordinates: Coordinates,
    val category: String,
    val name: String,
    val genitiveName: String?,
    val prepositionName: String?,
    val boundsNorthEast: Coordinates?,
    val boundsSouthWest: Coordinates?
) {
    override fun toString(): String {
        return """
        |DbGeoObject [
        |  geoObjectId: $geoObjectId
        |  parentGeoObjectId: $parentGeoObjectId
        |  coordinates: $coordinates
        |  category: $category
        |  name: $name
        |  genitiveName: $genitiveName
        |  prepositionName: $prepositionName
        |  boundsNorthEast: $boundsNorthEast
        |  boundsSouthWest: $boundsSouthWest
        |]
        """.trimMargin()
    }

    /**
     * Each adapter converts one Coordinates property of the row to its String column form and
     * back, so all three must be supplied together.
     */
    class Adapter(
        val coordinatesAdapter: ColumnAdapter<Coordinates, String>,
        val boundsNorthEastAdapter: ColumnAdapter<Coordinates, String>,
        val boundsSouthWestAdapter: ColumnAdapter<Coordinates, String>
    )
}
