/*
 * Decodes a single UnitApartment from a response body string, using the given serializer and the
 * service's json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.UnitApartment
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeUnitApartment(
    serializer: KSerializer<UnitApartment>,
    result: String,
): UnitApartment = json.decodeFromString<UnitApartment>(serializer, result)
