/*
 * Nullable, settable state field holding the selected building's 3D model description.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface SelectedBuilding3DModelPointState : JalvomexMapStateField {

    var selected3DModel: SelectedBuilding3DModel?

}
