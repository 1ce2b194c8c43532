/*
 * Each collect call starts a fresh collection of upstream through a new GeoObjectMapCollector,
 * which does the geo object lookup for every filter it receives.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Loads the geo object for every geo filter emitted upstream.
internal class GeoObjectMapFlow(
    private val upstream: Flow<GeoFilter>,
    private val impl: FilterSharedViewModelImpl,
) : Flow<GeoObject> {
    override suspend fun collect(collector: FlowCollector<GeoObject>) {
        upstream.collect(GeoObjectMapCollector(collector, impl))
    }
}
