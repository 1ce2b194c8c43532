/*
 * State field for filtered building ids, where the list itself may be null.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface FilteredBuildingsState : JalvomexMapStateField {

    val filteredBuildingsIds: List<Int>?

}
