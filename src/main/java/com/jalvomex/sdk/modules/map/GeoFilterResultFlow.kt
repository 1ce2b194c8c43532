/*
 * Exposes a geo object flow as a flow of map geo filter results by converting each item through
 * GeoFilterResultCollector.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.map.model.MapGeoFilterResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GeoFilterResultFlow(
    private val source: Flow<GeoObject>,
    private val viewModel: MapSharedViewModelImpl,
) : Flow<MapGeoFilterResult> {

    /**
     * Each collection starts a new collection of the source with its own adapter.
     */
    override suspend fun collect(collector: FlowCollector<MapGeoFilterResult>) {
        source.collect(
            GeoFilterResultCollector(
                collector, viewModel
            )
        )
    }

}
