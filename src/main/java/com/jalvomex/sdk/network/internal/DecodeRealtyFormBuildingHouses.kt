/*
 * Parses a JSON array of houses into a RealtyFormHouse list; an empty array yields an empty list
 * rather than failing.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

private fun decodeRealtyFormBuildingHouses(impl: JalvomexApiServiceImpl, deserializer: KSerializer<RealtyFormHouse>, string: String): List<RealtyFormHouse> = impl.json.decodeFromString(ListSerializer(deserializer), string)
