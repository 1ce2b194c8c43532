/*
 * Decodes a JSON array into a list of Developer values, one element for each array entry.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.developer.Developer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeDevelopers(
    serializer: KSerializer<Developer>, result: String,
) =
    json.decodeFromString(ListSerializer(serializer), result)
