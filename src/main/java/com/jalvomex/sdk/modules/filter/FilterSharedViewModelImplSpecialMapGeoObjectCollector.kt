/*
 * For each emitted geo filter, looks up the geo object by its geoObjectId in the repository and
 * emits it downstream, one object per filter.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.coroutines.flow.FlowCollector

internal class GeoObjectMapCollector(
    private val collector: FlowCollector<GeoObject>,
    private val impl: FilterSharedViewModelImpl,
) : FlowCollector<GeoFilter> {
    override suspend fun emit(value: GeoFilter) {
        val geoObject = impl.geoRepository.getGeoObject(value.geoObjectId)
        collector.emit(geoObject)
    }
}
