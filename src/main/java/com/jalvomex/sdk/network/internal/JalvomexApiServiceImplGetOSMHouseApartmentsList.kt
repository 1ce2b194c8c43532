/*
 * Turns the held JSON array text into a list of Apartment through impl's Json, with the
 * caller-supplied serializer decoding each element in turn.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetOSMHouseApartmentsList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<Apartment>,
    private val result: String
) {
    fun decode(): List<Apartment> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
