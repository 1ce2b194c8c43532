/*
 * Decodes a JSON array response into building unit groups, parsing each element with the given
 * serializer through the service's shared json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.BuildingUnitsGroup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun JalvomexApiServiceImpl.decodeBuildingUnits(
    serializer: KSerializer<BuildingUnitsGroup>,
    result: String
): List<BuildingUnitsGroup> {
    return json.decodeFromString(ListSerializer(serializer), result)
}
