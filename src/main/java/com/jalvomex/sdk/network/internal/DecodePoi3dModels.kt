/*
 * Decodes a JSON array of 3D model entries into MapModel items, using the service's configured
 * Json for every element.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.MapModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

private fun decodePoi3dModels(impl: JalvomexApiServiceImpl, deserializer: KSerializer<MapModel>, string: String): List<MapModel> = impl.json.decodeFromString(ListSerializer(deserializer), string)
