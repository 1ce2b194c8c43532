/*
 * Exposes the building point GeoJSON as one field of the map state.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.GeoJsonSourceData

interface BuildingPointsState : JalvomexMapStateField {

    val buildingPoints: GeoJsonSourceData
}
