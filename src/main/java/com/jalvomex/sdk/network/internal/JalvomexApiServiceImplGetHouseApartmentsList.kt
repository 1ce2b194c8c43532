/*
 * Turns the stored response text into a list of Apartment via impl's Json; decode expects a
 * top-level JSON array, and an empty array "[]" yields an empty list.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetHouseApartmentsList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<Apartment>,
    private val result: String
) {
    fun decode(): List<Apartment> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
