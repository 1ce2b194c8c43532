/*
 * Catch-style handler for a MapGeoFilterResult flow: logs the throwable, then sets
 * mapDataLoadingState to Failure, keeping an AppError as is and wrapping any other throwable in
 * UnknownError.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.map.model.MapGeoFilterResult
import kotlinx.coroutines.flow.FlowCollector

internal class GeoFilterResultErrorHandler(
    private val viewModel: MapSharedViewModelImpl
) : suspend FlowCollector<MapGeoFilterResult>.(Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MapGeoFilterResult>, e: Throwable) {
        collector.logError("Failed to fetchMapGeoFilterResult. $e")
        // Unlike FilterResultErrorHandler, no throwable type is excluded here, so a cancellation
        // also ends in a Failure state.
        viewModel.mapDataLoadingState.value =
            when (e) {
                is AppError -> DataLoadingState.Failure(e)
                else -> DataLoadingState.Failure(UnknownError(e))
            }
    }
}
