/*
 * Shows a building's realties for sale in a paged list. setupViews sets insets, the adapter and
 * the back button, then starts observing the view model's initial load, which switches between the
 * loading, failure and list views. Only a successful first result submits the list and starts
 * collecting the paging stream. The adapter requests more pages through its load-next callback,
 * and clicks go to the view model.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingRealtiesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addScrollListenerForVideoPlayback
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingRealtiesSaleFragment : Hilt_BuildingRealtiesSaleFragment(R.layout.fragment_building_realties) {

    override val binding: FragmentBuildingRealtiesBinding by viewBinding(FragmentBuildingRealtiesBinding::bind)

    private val viewModel by viewModels<BuildingRealtiesSaleViewModel>()

    /**
     * Created lazily on first use in setupViews. It gets view model method references so each row
     * can ask for its user-realty state and its text.
     */
    private val adapterBuildingRealties by lazy {
        AdapterApartmentsListing(
            this,
            getIsUserRealtyState = viewModel::getIsUserRealtyState,
            textWithOptionalId = viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRealtyDetails(item)
            }
            loadNextListener = {
                viewModel.loadMoreRealties()
            }
        }
    }


    override fun setupViews() {
        Insettie.applyTo(binding.btnBack, insets = Insettie.statusBar)
        binding.rvBuildingRealties.apply {
            Insettie.applyTo(
                this,
                insets = Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            )
            // With the retry button hidden, this fragment has no path to reload after a failed
            // first load.
            binding.failureBuildingRealties.btnFailureTryAgain.gone()
            this.adapter = adapterBuildingRealties
            this.layoutManager = LinearLayoutManager(context)
            addScrollListenerForVideoPlayback(this@BuildingRealtiesSaleFragment)
        }
        binding.btnBack.setOnClickListener {
            viewModel.exit()
        }
        observeInitRealties()
    }

    // Handles only the first emitted state, then cancels the collecting scope
    private fun observeInitRealties() = lifecycleScope.launchWhenResumed {
        // For LOADING only the animation shows, and for FAILURE only the failure view. The list
        // stays hidden until SUCCESS.
        viewModel.realtiesInit.collect { result ->
            binding.apply {
                // isInvisible rather than gone keeps the list's layout space while it is hidden.
                rvBuildingRealties.isInvisible = result !is LoadingDataState.SUCCESS
                lottieLoading.isVisible = result is LoadingDataState.LOADING
                failureBuildingRealties.root.isVisible = result is LoadingDataState.FAILURE
            }
            if (result is LoadingDataState.SUCCESS) {
                adapterBuildingRealties.submitList(result.data)
                // Starting here means updateList only runs after the first page has been
                // submitted.
                observeMoreRealties()
            }
            cancel()
        }
    }

    /**
     * Each emitted result is passed to updateList, and collection pauses while the fragment is not
     * resumed.
     */
    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesMore.collect { result ->
            adapterBuildingRealties.updateList(result)
        }
    }

    companion object {
        /**
         * Whatever reads these arguments must use the exact key building_id.
         */
        fun newInstance(buildingId: Int) = BuildingRealtiesSaleFragment().apply {
            arguments = bundleOf(
                "building_id" to buildingId
            )
        }
    }
}
