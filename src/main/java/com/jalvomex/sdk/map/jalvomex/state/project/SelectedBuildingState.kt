/*
 * State field holding the nullable id of the selected building.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface SelectedBuildingState : JalvomexMapStateField {

    val selectedBuildingId: Int?

}
