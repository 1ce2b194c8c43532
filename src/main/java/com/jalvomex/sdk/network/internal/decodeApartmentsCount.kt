/*
 * Decodes the response string as a single JSON object into the apartment count model with the
 * service's json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiApartmentsCount
import kotlinx.serialization.KSerializer

internal suspend fun JalvomexApiServiceImpl.decodeApartmentsCount(
    serializer: KSerializer<ApiApartmentsCount>,
    result: String
): ApiApartmentsCount {
    return json.decodeFromString(serializer, result)
}
