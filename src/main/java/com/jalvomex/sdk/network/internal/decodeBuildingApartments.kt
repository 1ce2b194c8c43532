/*
 * Decodes a JSON array string into apartments by wrapping the element serializer in a list
 * serializer, so an empty array yields an empty list.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuildingApartments(
    serializer: KSerializer<Apartment>,
    result: String
): List<Apartment> {
    return json.decodeFromString(ListSerializer(serializer), result)
}
