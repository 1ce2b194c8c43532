/*
 * Shared behaviour for a page inside the map pull-up. Implementers supply a generated binding and
 * a list adapter. The default methods switch the page between its list, failure, empty and
 * skeleton views, and set up the list with insets, the adapter and video playback on scroll.
 * handleLoadingState can be called on each state change.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.addScrollListenerForVideoPlayback
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

interface MapPullupChildPage {

    val binding: FragmentMapPullupPageBinding
    val listAdapter: LifecycleListAdapter<*, *>

    /**
     * Contains logic how to show [state].
     */
    fun handleLoadingState(state: LoadingDataState<*>) {
        // Each view is visible only for its own state, so one view shows for SUCCESS, FAILURE,
        // EMPTY or LOADING, and none shows for any other state. isInvisible keeps the layout space
        // of the hidden views.
        binding.rvMapPage.isInvisible = state !is LoadingDataState.SUCCESS
        binding.failureMapPullUpPage.root.isInvisible = state !is LoadingDataState.FAILURE
        binding.groupMapPullUpPageEmpty.isInvisible = state !is LoadingDataState.EMPTY
        binding.skeletListingApartment1.root.isInvisible = state !is LoadingDataState.LOADING
    }

    /**
     * Contains logic how to configure list.
     * Call this function after initializing views.
     */
    fun LifecycleOwner.setupList() {
        // The receiver LifecycleOwner is the owner passed to the video playback scroll listener
        // below.
        binding.rvMapPage.apply {
            // paddings
            Insettie.applyTo(
                this,
                Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            )
            // The retry button of the failure view is hidden, so a failed page shows no retry
            // action.
            binding.failureMapPullUpPage.btnFailureTryAgain.gone()

            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            addScrollListenerForVideoPlayback(this@setupList)
        }
    }
}
