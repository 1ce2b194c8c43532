/*
 * State field holding the set of visited OSM house ids.
 */
package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface VisitedOSMHousesState : JalvomexMapStateField {

    val visitedOSMHousesIds: Set<Long>

}
