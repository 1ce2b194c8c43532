/*
 * Decodes one RealtyApartment object from a response body string, using the caller's serializer
 * and the service's json configuration; malformed input throws.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlinx.serialization.KSerializer

internal inline fun JalvomexApiServiceImpl.decodeSecondaryMarketApartment(
    serializer: KSerializer<RealtyApartment>,
    result: String,
): RealtyApartment = json.decodeFromString<RealtyApartment>(serializer, result)
