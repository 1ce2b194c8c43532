/*
 * Exposes the building section GeoJSON as one field of the map state.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.GeoJsonSourceData

interface BuildingSectionsState : JalvomexMapStateField {

    val buildingSections: GeoJsonSourceData
}
