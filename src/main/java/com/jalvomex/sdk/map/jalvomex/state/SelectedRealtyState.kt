/*
 * Holds the selected realty id as a nullable, writable map state field.
 */
package com.jalvomex.sdk.map.jalvomex.state

interface SelectedRealtyState : JalvomexMapStateField {

    var selectedRealtyId: Int?
}
