/*
 * Decodes one JSON object, not a list, into a RangeDistribution with the service's json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodeFilterApartmentsAreaHistogram(
    serializer: KSerializer<RangeDistribution>, result: String,
) = json.decodeFromString(serializer, result)
