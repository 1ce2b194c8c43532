/*
 * Decodes a JSON array string into geocoding autocomplete results, parsing each element with the
 * given serializer under the service's json configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun JalvomexApiServiceImpl.decodeGeocodeAutocomplete(
    serializer: KSerializer<GeocodingAutocompleteResult>,
    result: String
): List<GeocodingAutocompleteResult> {
    return json.decodeFromString(ListSerializer(serializer), result)
}
