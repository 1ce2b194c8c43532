/*
 * Wraps the element serializer in ListSerializer, so result must be a JSON array; each element
 * decodes as FilterDeveloperOption, and an empty array gives an empty list.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun decodeFilterDevelopers(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<FilterDeveloperOption>,
    result: String,
): List<FilterDeveloperOption> = service.json.decodeFromString(ListSerializer(serializer), result)
