/*
 * Decodes a JSON array into a list of building unit group summaries.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The element serializer is wrapped in ListSerializer, so the top-level JSON must be an array.
 */
internal fun JalvomexApiServiceImpl.decodeBuildingUnitsGroups(
    serializer: KSerializer<BuildingUnitsGroupSummary>, result: String,
) = json.decodeFromString(ListSerializer(serializer), result)
