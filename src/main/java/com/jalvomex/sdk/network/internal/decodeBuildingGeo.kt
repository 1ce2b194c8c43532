/*
 * Decodes the response string as one JSON object into building geo data through the service's
 * json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.BuildingGeo
import kotlinx.serialization.KSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuildingGeo(
    serializer: KSerializer<BuildingGeo>,
    result: String
): BuildingGeo {
    return json.decodeFromString(serializer, result)
}
