/*
 * Decodes UnitApartmentDetails from the raw body text, so the body must already be read into a
 * string before this call.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeUnitApartmentDetails(
    serializer: KSerializer<UnitApartmentDetails>,
    result: String,
): UnitApartmentDetails = json.decodeFromString<UnitApartmentDetails>(serializer, result)
