/*
 * Parses the result text into one RealtyFormImage with the given serializer and the service's
 * shared Json instance; malformed or mismatched text makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormImage
import kotlinx.serialization.KSerializer

internal class CreateRealtyFormImageResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<RealtyFormImage>,
    private val result: String,
) {
    fun decode(): RealtyFormImage {
        return service.json.decodeFromString(serializer, result)
    }
}
