/*
 * Decodes a JSON array in which each element is a Favorite that wraps a Building.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The caller must pass a serializer for the whole Favorite<Building> element type.
 */
internal fun JalvomexApiServiceImpl.decodeFavoriteBuildings(
    serializer: KSerializer<Favorite<Building>>, result: String,
) = json.decodeFromString(ListSerializer(serializer), result)
