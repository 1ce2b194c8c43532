package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Decodes the [result] string via `json.decodeFromString` (List)
 * into a list of [RealtyFormImage] and returns it.
 */
internal suspend fun JalvomexApiServiceImpl.decodeUpdateRealtyFormImages(
    serializer: KSerializer<RealtyFormImage>,
    result: String,
): List<RealtyFormImage> {
    // The body must be a JSON array; an empty array yields an empty list, and each element uses
    // the given serializer.
    return json.decodeFromString(ListSerializer(serializer), result)
}
