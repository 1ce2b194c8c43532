/*
 * State field holding the set of visited building ids.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface VisitedBuildingsState : JalvomexMapStateField {

    val visitedBuildingsIds: Set<Int>

}
