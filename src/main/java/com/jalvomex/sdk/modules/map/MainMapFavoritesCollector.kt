/*
 * Passes each emitted list of favorite building ids on to the main map.
 */
package com.jalvomex.sdk.modules.map

import kotlinx.coroutines.flow.FlowCollector

internal class MainMapFavoritesCollector(
    private val mainMap: MainMap
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        // A list emitted before the map is initialized is dropped, not queued, so favorites appear
        // only with the next emission after initialization.
        if (mainMap.isInitialized)
            mainMap.favoriteBuildingsIds = value
    }
}
