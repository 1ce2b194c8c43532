/*
 * State field holding a set of Long OSM ids as osmIntersectsIds.
 */
package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface Osm3dPoiState : JalvomexMapStateField {

    val osmIntersectsIds: Set<Long>

}
