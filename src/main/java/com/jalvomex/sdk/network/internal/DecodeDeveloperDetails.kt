/*
 * Decodes one JSON object into DeveloperDetails using the service's shared json configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.developer.DeveloperDetails
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodeDeveloperDetails(
    serializer: KSerializer<DeveloperDetails>, result: String,
) =
    json.decodeFromString(serializer, result)
