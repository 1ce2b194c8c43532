/*
 * Exposes an optional list of filtered realty ids for the map state.
 */
package com.jalvomex.sdk.map.jalvomex.state

interface FilteredRealtiesState : JalvomexMapStateField {

    val filteredRealties: List<Int>?
}
