/*
 * Shows the rent listings of one building as a page of the map pull-up. setupViews sets the
 * empty-state texts, sets up the list and starts collecting the initial load. Further pages are
 * collected only after that initial load succeeds, and they are handed to the adapter's
 * updateList. The adapter sends clicks, favorite toggles and next-page requests back to the view
 * model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint(BaseFragment::class)
class MapBuildingRentFragment : Hilt_MapBuildingRentFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding(FragmentMapPullupPageBinding::bind)

    private val viewModel: MapBuildingRentViewModel by viewModels()

    /**
     * Built lazily on first access and given view-model method references rather than precomputed
     * values.
     */
    override val listAdapter by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getApartmentFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRentDetails(item)
            }
            onFavoriteClickListener = OnItemClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Page results come back through realtiesRentMore, which observeMoreApartments
            // collects.
            loadNextListener = { viewModel.loadMoreRealtiesRent() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)
        setupList()
        observeApartmentsInit()
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed.
     */
    private fun observeApartmentsInit() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentInit.collect {
            handleLoadingState(it)
            if (it is LoadingDataState.SUCCESS) {
                listAdapter.submitList(it.data)
                // Started only after the first data is submitted, so later pages reach a list that
                // is already filled.
                observeMoreApartments()
            }
        }
    }

    private fun observeMoreApartments() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentMore.collect {
            listAdapter.updateList(it)
        }
    }

    companion object {

        /**
         * Stores the building id under the key "building_id" as the only argument.
         */
        fun newInstance(buildingId: Int) = MapBuildingRentFragment().apply {
            arguments = bundleOf("building_id" to buildingId)
        }
    }
}
