/*
 * State field listing the favorite building ids as Int values.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface FavoriteBuildingsState : JalvomexMapStateField {

    val favoriteBuildingsIds: List<Int>

}
