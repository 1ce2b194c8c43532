/*
 * State field listing the ids of the selected houses as Long values.
 */
package com.jalvomex.sdk.map.jalvomex.state.house

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface SelectedHousesState : JalvomexMapStateField {

    val selectedHousesIds: List<Long>

}
