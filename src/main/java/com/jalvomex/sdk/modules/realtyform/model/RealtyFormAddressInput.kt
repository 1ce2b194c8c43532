/*
 * Turns a geocoding autocomplete pick into the form's address input, either a plain address or a
 * known building. The create factory maps each autocomplete variant to the matching subtype, so
 * callers branch on this sealed type instead of on the geocoding result.
 */
package com.jalvomex.sdk.modules.realtyform.model

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult

sealed class RealtyFormAddressInput {
    data class Address(
        val address: String,
        val isHouseSelected: Boolean
    ) : RealtyFormAddressInput()

    data class Building(
        val buildingId: Int,
        val buildingName: String,
        val buildingAddress: String?,
        val buildingImage: Image?
    ) : RealtyFormAddressInput()

    companion object {
        fun create(autocompleteResult: GeocodingAutocompleteResult): RealtyFormAddressInput {
            // isHouseSelected is true exactly when the address result carries a non-null houseId.
            return when (autocompleteResult) {
                is GeocodingAutocompleteResult.Address -> Address(
                    address = autocompleteResult.data.address,
                    isHouseSelected = autocompleteResult.data.houseId != null
                )

                is GeocodingAutocompleteResult.Building -> Building(
                    buildingId = autocompleteResult.data.id,
                    // A blank building name falls back to its address
                    buildingName = autocompleteResult.data.name.ifBlank {
                        // Example: a blank name with address "Lenina 5" gives buildingName "Lenina
                        // 5" and a null buildingAddress; if the address is also null, the name
                        // ends up empty.
                        autocompleteResult.data.address ?: ""
                    },
                    // The address is only shown separately when the name is present
                    buildingAddress = autocompleteResult.data.address.takeIf {
                        // With a non-blank name the address passes through as is, possibly null,
                        // so the same text never appears as both name and address.
                        autocompleteResult.data.name.isNotBlank()
                    },
                    buildingImage = autocompleteResult.data.image
                )
            }
        }
    }
}
