/*
 * Decodes a JSON array response string into a list of apartments through the service's shared json
 * configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun JalvomexApiServiceImpl.decodeApartments(
    serializer: KSerializer<Apartment>,
    result: String
): List<Apartment> {
    return json.decodeFromString(ListSerializer(serializer), result)
}
