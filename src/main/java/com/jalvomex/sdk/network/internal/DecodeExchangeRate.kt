/*
 * Decodes a single JSON object into an ApiExchangeRate through the serializer the caller provides.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiExchangeRate
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodeExchangeRate(
    serializer: KSerializer<ApiExchangeRate>, result: String
) = json.decodeFromString(serializer, result)
