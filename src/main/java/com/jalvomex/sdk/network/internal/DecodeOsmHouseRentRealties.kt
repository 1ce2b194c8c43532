/*
 * Parses a JSON array into a RealtyApartment list, wrapping the element serializer in
 * ListSerializer and decoding with the service's Json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

private fun decodeOsmHouseRentRealties(impl: JalvomexApiServiceImpl, deserializer: KSerializer<RealtyApartment>, string: String): List<RealtyApartment> = impl.json.decodeFromString(ListSerializer(deserializer), string)
