/*
 * Exposes the view model's fetchMapFilterResult as a suspend function object, so the fetch step
 * can be passed around as a plain (Filter) -> MapFilterResult value.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.modules.map.model.MapFilterResult

internal class FetchMapFilterResultCallback(
    private val viewModel: MapSharedViewModelImpl,
) : suspend (Filter) -> MapFilterResult {

    override suspend operator fun invoke(filter: Filter) =
        viewModel.fetchMapFilterResult(filter)
}
