/*
 * Passes every MapGeoFilterResult collected from a flow to the view model's
 * handleMapGeoFilterResultUpdated, suspending the upstream until that call returns.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.modules.map.model.MapGeoFilterResult
import kotlinx.coroutines.flow.FlowCollector

internal class MapGeoFilterResultUpdateCollector(
    private val viewModel: MapSharedViewModelImpl
) : FlowCollector<MapGeoFilterResult> {

    override suspend fun emit(value: MapGeoFilterResult) {
        viewModel.handleMapGeoFilterResultUpdated(value)
    }
}
