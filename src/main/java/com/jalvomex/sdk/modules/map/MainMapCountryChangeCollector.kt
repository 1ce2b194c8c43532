/*
 * Forwards each emitted country and locale pair to the main map, which updates its map style
 * locale.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

import kotlinx.coroutines.flow.FlowCollector

internal class MainMapCountryChangeCollector(
    private val mainMap: MainMap
) : FlowCollector<Pair<Country?, Locale?>> {
    /**
     * Either half of the pair may be null; both are passed through unchanged.
     */
    override suspend fun emit(value: Pair<Country?, Locale?>) = mainMap.setMapStyleLocale(
        country = value.first,
        locale = value.second
    )
}
