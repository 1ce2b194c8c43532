/*
 * State field holding the Int ids of buildings with user realty, as a set.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface BuildingsWithUserRealtyState : JalvomexMapStateField {

    val buildingsIdsWithUserRealtyState: Set<Int>

}
