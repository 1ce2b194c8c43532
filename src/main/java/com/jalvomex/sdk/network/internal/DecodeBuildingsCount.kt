/*
 * Decodes a single JSON object, not a list, into an ApiBuildingsCount using the service's json
 * instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiBuildingsCount
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingsCount(
    serializer: KSerializer<ApiBuildingsCount>, result: String,
) = json.decodeFromString(serializer, result)
