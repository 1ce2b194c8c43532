/*
 * State field for filtered OSM house ids, where the list itself may be null.
 */
package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface FilteredOSMHousesState : JalvomexMapStateField {

    val filteredOSMHousesIds: List<Long>?

}
