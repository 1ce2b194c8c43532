/*
 * Holds one response body and decodes it as a single LayoutApartmentDetails object, not a list,
 * using impl's Json configuration; text that does not match throws on decode.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import kotlinx.serialization.KSerializer

internal class JalvomexApiServiceImplGetLayoutApartmentDetails(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<LayoutApartmentDetails>,
    private val result: String
) {
    fun decode(): LayoutApartmentDetails {
        return impl.json.decodeFromString(serializer, result)
    }
}
