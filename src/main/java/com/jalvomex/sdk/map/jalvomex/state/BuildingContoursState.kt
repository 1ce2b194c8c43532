/*
 * Exposes the building contour GeoJSON as one field of the map state.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.GeoJsonSourceData

interface BuildingContoursState : JalvomexMapStateField {

    val buildingContours: GeoJsonSourceData
}
