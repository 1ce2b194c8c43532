/*
 * Acts on the first loading state that a flow emits, then cancels the whole scope it was given, so
 * any later emissions go unhandled.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обсервер состояния. Реагирует лишь один раз
 */
class ObserveOnceCollector(
    private val scope: CoroutineScope,
    private val view: View,
    private val fragment: RealtyAddFragment
) : FlowCollector<DataLoadingState<out Unit>> {

    override suspend fun emit(value: DataLoadingState<out Unit>) {
        // Failure makes the view clickable again and Success exits through the view model; any
        // other state is ignored but still ends collection.
        when (value) {
            is DataLoadingState.Failure -> {
                view.isClickable = true
            }

            is DataLoadingState.Success -> {
                fragment.viewModel.exit()
            }

            else -> Unit
        }
        scope.cancel()
    }
}
