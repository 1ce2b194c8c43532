/*
 * Decodes the response string as one JSON object into a building's 3D model, using the service's
 * json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.Building3DModel
import kotlinx.serialization.KSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuilding3DModel(
    serializer: KSerializer<Building3DModel>,
    result: String
): Building3DModel {
    return json.decodeFromString(serializer, result)
}
