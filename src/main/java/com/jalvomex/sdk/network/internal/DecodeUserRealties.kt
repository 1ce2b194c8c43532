/*
 * Decodes a JSON array body into a list of RealtyForm entries, applying the given serializer to
 * each element of the array.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal inline fun JalvomexApiServiceImpl.decodeUserRealties(
    serializer: KSerializer<RealtyForm>,
    result: String,
): List<RealtyForm> = json.decodeFromString<List<RealtyForm>>(ListSerializer(serializer), result)
