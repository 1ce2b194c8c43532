/*
 * Decodes the response string as a single JSON object into building details, using the service's
 * shared json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.serialization.KSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuildingDetails(
    serializer: KSerializer<BuildingDetails>,
    result: String
): BuildingDetails {
    return json.decodeFromString(serializer, result)
}
