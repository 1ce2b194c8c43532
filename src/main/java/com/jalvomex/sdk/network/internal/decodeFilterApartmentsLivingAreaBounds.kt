/*
 * Decodes the result string into a RangeBounds with the given serializer, applying whatever
 * settings the service's json instance carries.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.serialization.KSerializer

internal fun decodeFilterApartmentsLivingAreaBounds(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeBounds>,
    result: String,
): RangeBounds = service.json.decodeFromString(serializer, result)
