/*
 * Decodes one JSON object into a single LayoutApartment with the service's Json; malformed text
 * makes decodeFromString throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.LayoutApartment
import kotlinx.serialization.KSerializer

private fun decodePrimaryMarketApartment(impl: JalvomexApiServiceImpl, deserializer: KSerializer<LayoutApartment>, string: String): LayoutApartment = impl.json.decodeFromString(deserializer, string)
