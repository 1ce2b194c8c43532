/*
 * Holds the selected section id as a nullable, writable map state field.
 */
package com.jalvomex.sdk.map.jalvomex.state

interface SelectedSectionState : JalvomexMapStateField {

    var selectedSectionId: Int?
}
