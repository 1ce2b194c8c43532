/*
 * State field holding the nullable id of the selected OSM house.
 */
package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface SelectedOSMHouseState : JalvomexMapStateField {

    val selectedOSMHouseId: Long?

}
