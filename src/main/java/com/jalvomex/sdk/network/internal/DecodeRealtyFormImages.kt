/*
 * Decodes a JSON array into RealtyFormImage items, building a ListSerializer around the given
 * element serializer and using the service's Json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

private fun decodeRealtyFormImages(impl: JalvomexApiServiceImpl, deserializer: KSerializer<RealtyFormImage>, string: String): List<RealtyFormImage> = impl.json.decodeFromString(ListSerializer(deserializer), string)
