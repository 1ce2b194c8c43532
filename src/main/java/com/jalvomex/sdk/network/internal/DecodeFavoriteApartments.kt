/*
 * Decodes a JSON array of favorite apartment records into ApiFavoriteApartment values.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiFavoriteApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * An empty array decodes to an empty list.
 */
internal fun JalvomexApiServiceImpl.decodeFavoriteApartments(
    serializer: KSerializer<ApiFavoriteApartment>, result: String
) =
    json.decodeFromString(ListSerializer(serializer), result)
