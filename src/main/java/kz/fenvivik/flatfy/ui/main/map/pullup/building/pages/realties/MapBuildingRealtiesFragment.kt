/*
 * Shows one building's sale realties on a map pull-up page. setupViews sets the empty-state texts,
 * prepares the list, then waits for the view model's first loading state. Only on success does it
 * fill the adapter and start listening for further pages, which the adapter asks for through its
 * load-next callback. Item clicks and favorite toggles go to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint(BaseFragment::class)
class MapBuildingRealtiesFragment : Hilt_MapBuildingRealtiesFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)

    private val viewModel: MapBuildingRealtiesViewModel by viewModels()

    /**
     * Lazy, so the adapter is built on first use; the three view model function references let it
     * query per-item state.
     */
    override val listAdapter: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getApartmentFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRealtyDetails(item)
            }
            onFavoriteClickListener = OnItemClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Requested pages arrive through realtiesSaleMore, which is collected only after the
            // first successful load.
            loadNextListener = {
                viewModel.loadMoreRealtiesSale()
            }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_sell_empty)

        setupList()
        observeApartmentsInit()
    }

    // Handles only the first emitted state, then stops collecting
    private fun observeApartmentsInit(): Job = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleInit.collect { status ->
            handleLoadingState(status)
            if (status is LoadingDataState.SUCCESS) {
                listAdapter.submitList(status.data)
                // Launched on lifecycleScope itself, so the cancel() below stops only this init
                // collector, not the new one.
                observeMoreApartments()
            }
            // Non-success states also end collection after handleLoadingState, so a failed first
            // load is not collected again here.
            cancel()
        }
    }

    private fun observeMoreApartments(): Job = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleMore.collect { list ->
            listAdapter.updateList(list)
        }
    }

    companion object {
        /**
         * The id is only stored in the arguments under "building_id"; this class never reads it.
         */
        fun newInstance(buildingId: Int) = MapBuildingRealtiesFragment().apply {
            arguments = bundleOf(
                "building_id" to buildingId
            )
        }
    }
}
