/*
 * Parses result into a RangeDistribution through service.json and the supplied serializer;
 * malformed or mismatched JSON throws instead of returning a value.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.serialization.KSerializer

internal fun decodeFilterApartmentsPriceHistogram(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeDistribution>,
    result: String,
): RangeDistribution = service.json.decodeFromString(serializer, result)
