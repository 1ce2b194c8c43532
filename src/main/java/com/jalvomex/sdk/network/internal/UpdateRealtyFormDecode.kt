package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlinx.serialization.KSerializer

/**
 * Decodes the [result] string via `json.decodeFromString` into a
 * [RealtyForm] and returns it.
 */
internal suspend fun JalvomexApiServiceImpl.decodeUpdateRealtyForm(
    serializer: KSerializer<RealtyForm>,
    result: String,
): RealtyForm {
    // A body that does not match the RealtyForm shape throws from decodeFromString rather than
    // returning null.
    return json.decodeFromString(serializer, result)
}
