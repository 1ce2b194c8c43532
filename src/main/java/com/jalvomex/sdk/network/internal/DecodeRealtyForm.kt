/*
 * Decodes one RealtyForm from JSON text using the shared Json held by the service implementation.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlinx.serialization.KSerializer

private fun decodeRealtyForm(impl: JalvomexApiServiceImpl, deserializer: KSerializer<RealtyForm>, string: String): RealtyForm = impl.json.decodeFromString(deserializer, string)
