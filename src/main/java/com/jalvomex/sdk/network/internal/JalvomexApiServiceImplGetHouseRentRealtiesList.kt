/*
 * Decodes the stored string into a list of RealtyApartment through impl's Json; no state changes,
 * so decode may be called repeatedly and parses the text each time.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetHouseRentRealtiesList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<RealtyApartment>,
    private val result: String
) {
    fun decode(): List<RealtyApartment> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
