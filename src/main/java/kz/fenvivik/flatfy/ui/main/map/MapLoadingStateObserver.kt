/*
 * Turns a stream of loading states into which map views are shown: the map itself, a blocking
 * overlay, a loading animation or a failure panel. While a state is Loading it starts a timer job,
 * kept on the fragment, that shows the failure views if nothing else arrives in time. Each new
 * state cancels that job first.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible

internal class MapLoadingStateObserver(
    private val flow: Flow<DataLoadingState<Unit>>,
    private val fragment: MapFragment,
) {
    suspend fun observe() {
        flow.collect { state ->
            fragment._loadingIntoFailureJob?.cancel()
            when {
                state is DataLoadingState.Success -> {
                    fragment.binding.run {
                        mapView.visible()
                        viewMapUntouchable.gone()
                        lottieLoading.gone()
                        failureMap.root.gone()
                    }
                }
                state is DataLoadingState.Failure -> {
                    fragment.binding.run {
                        viewMapUntouchable.visible()
                        failureMap.root.visible()
                        lottieLoading.gone()
                        mapView.invisible()
                    }
                }
                // Initial changes nothing, so the views keep whatever state they already had.
                state is DataLoadingState.Initial -> {

                }
                state is DataLoadingState.Loading -> {
                    fragment.binding.run {
                        viewMapUntouchable.visible()
                        lottieLoading.visible()
                        mapView.invisible()
                        failureMap.root.gone()
                        // Shows the failure state if loading hasn't finished after the delay
                        fragment._loadingIntoFailureJob =
                            root.findViewTreeLifecycleOwner()
                                ?.lifecycle
                                ?.coroutineScope
                                ?.launch {
                                    // Waits 25000 ms, 25 seconds, before switching to the failure
                                    // views.
                                    delay(25000)
                                    viewMapUntouchable.visible()
                                    failureMap.root.visible()
                                    lottieLoading.gone()
                                    mapView.invisible()
                                }
                    }
                }
            }
        }
    }
}
