/*
 * Turns each geo object it receives into a map geo filter result through the view model and
 * forwards that result to the wrapped collector, one value at a time.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.map.model.MapGeoFilterResult
import kotlinx.coroutines.flow.FlowCollector

internal class GeoFilterResultCollector(
    private val collector: FlowCollector<MapGeoFilterResult>,
    private val viewModel: MapSharedViewModelImpl,
) : FlowCollector<GeoObject> {

    override suspend fun emit(value: GeoObject) {
        collector.emit(viewModel.fetchMapGeoFilterResult(value))
    }
}
