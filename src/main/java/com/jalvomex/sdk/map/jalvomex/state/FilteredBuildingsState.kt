/*
 * Exposes an optional list of filtered building ids for the map state.
 */
package com.jalvomex.sdk.map.jalvomex.state

interface FilteredBuildingsState : JalvomexMapStateField {

    val filteredBuildingsIds: List<Int>?
}
