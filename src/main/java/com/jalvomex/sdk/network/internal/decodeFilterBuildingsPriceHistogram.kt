/*
 * Decodes result into a RangeDistribution via the service's json instance, so leniency and
 * unknown-key handling come from that shared configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.serialization.KSerializer

internal fun decodeFilterBuildingsPriceHistogram(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeDistribution>,
    result: String,
): RangeDistribution = service.json.decodeFromString(serializer, result)
