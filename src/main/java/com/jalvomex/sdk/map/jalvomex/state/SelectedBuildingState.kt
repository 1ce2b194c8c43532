/*
 * Holds the selected building id as a nullable, writable map state field.
 */
package com.jalvomex.sdk.map.jalvomex.state

interface SelectedBuildingState : JalvomexMapStateField {

    var selectedBuildingId: Int?
}
