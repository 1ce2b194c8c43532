/*
 * Parses a JSON array into a list of Building values with the service's json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.Building
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Malformed text or a root that is not an array makes decodeFromString throw instead of returning
 * a partial list.
 */
internal fun JalvomexApiServiceImpl.decodeBuildingsFirst(serializer: KSerializer<Building>, result: String) =
    json.decodeFromString(
        ListSerializer(serializer), result
    )
