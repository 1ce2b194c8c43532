/*
 * Decodes a JSON array response into rent realty apartments by wrapping the element serializer in
 * a list serializer; malformed JSON makes decoding throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuildingRentRealties(
    serializer: KSerializer<RealtyApartment>,
    result: String
): List<RealtyApartment> {
    return json.decodeFromString(ListSerializer(serializer), result)
}
