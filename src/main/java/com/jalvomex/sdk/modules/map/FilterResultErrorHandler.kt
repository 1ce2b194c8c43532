/*
 * Catch-style handler for a MapFilterResult flow, with the flow's collector as receiver: it logs
 * the throwable, then records a Failure in the view model's mapDataLoadingState.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.map.model.MapFilterResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class FilterResultErrorHandler(
    private val viewModel: MapSharedViewModelImpl
) : suspend FlowCollector<MapFilterResult>.(Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MapFilterResult>, e: Throwable) {
        collector.logError("Failed to fetchMapFilterResult. $e")

        // A CancellationException matches neither branch, so cancellation is only logged and the
        // loading state keeps its earlier value.
        when (e) {
            is AppError -> viewModel.mapDataLoadingState.value = DataLoadingState.Failure(e)
            !is CancellationException -> viewModel.mapDataLoadingState.value =
                DataLoadingState.Failure(UnknownError(e))
        }
    }
}
