/*
 * Parses a JSON array into a list of Building values, with the same body as decodeBuildingsFirst.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.Building
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * An empty JSON array decodes to an empty list.
 */
internal fun JalvomexApiServiceImpl.decodeBuildingsSecond(serializer: KSerializer<Building>, result: String) =
    json.decodeFromString(
        ListSerializer(serializer), result
    )
