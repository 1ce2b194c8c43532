package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.modules.map.model.MapFilterResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for handling new Map Filter Result updates arrived.
 */
internal class MapFilterResultUpdateCollector(
    private val viewModel: MapSharedViewModelImpl
) : FlowCollector<MapFilterResult> {

    override suspend fun emit(value: MapFilterResult) {
        viewModel.handleMapFilterResultUpdated(value)
    }
}
