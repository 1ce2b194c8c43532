/*
 * Decodes a JSON object into the API-level ApiRealtyFormPreDraft rather than a domain model, using
 * the service's Json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.realtyform.ApiRealtyFormPreDraft
import kotlinx.serialization.KSerializer

private fun decodeRealtyFormPreDraftId(impl: JalvomexApiServiceImpl, deserializer: KSerializer<ApiRealtyFormPreDraft>, string: String): ApiRealtyFormPreDraft = impl.json.decodeFromString(deserializer, string)
