/*
 * State field carrying the GeoJSON source data for house points, used as a subscriber lookup key.
 */
package com.jalvomex.sdk.map.jalvomex.state.house

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface HousesPointsState : JalvomexMapStateField {

    val housesPoints: GeoJsonSourceData

}
