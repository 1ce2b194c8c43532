/*
 * Turns a JSON object string into RealtyApartmentDetails through the service's Json, so that
 * instance's configuration governs parsing.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import kotlinx.serialization.KSerializer

private fun decodeRealtyApartmentDetails(impl: JalvomexApiServiceImpl, deserializer: KSerializer<RealtyApartmentDetails>, string: String): RealtyApartmentDetails = impl.json.decodeFromString(deserializer, string)
