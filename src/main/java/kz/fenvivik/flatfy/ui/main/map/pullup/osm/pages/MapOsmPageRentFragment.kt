/*
 * Shows rent listings in a page of the map pull-up sheet, using the view model owned by the parent
 * map fragment. setupViews fills the empty-state texts, prepares the list and collects the initial
 * rent results. A SUCCESS state submits the list and starts collecting further pages. Paging
 * requests from the adapter go to the view model, and their results return through the second
 * flow.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages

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
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel

@AndroidEntryPoint(BaseFragment::class)
class MapOsmPageRentFragment : Hilt_MapOsmPageRentFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding(FragmentMapPullupPageBinding::bind)

    // Shared with the parent map fragment
    private val viewModel: MapOsmViewModel by viewModels({ requireParentFragment() })

    override val listAdapter by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRentDetails(item)
            }

            onFavoriteClickListener = OnItemClickListener { _, _ -> }
            // Reaching the list end asks the view model for the next rent page, and those results
            // arrive through realtiesRentMore.
            loadNextListener = { viewModel.loadMoreRealtiesForRent() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)
        setupList()
        observeRealtiesInit()
    }

    /**
     * launchWhenResumed suspends collection while the fragment is below the resumed state.
     */
    private fun observeRealtiesInit() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentInit.collect { state ->
            handleLoadingState(state)
            // Every state goes to handleLoadingState first, and only SUCCESS data replaces the
            // list contents.
            if (state is LoadingDataState.SUCCESS) {
                listAdapter.submitList(state.data)
                observeMoreRealties()
            }
        }
    }

    /**
     * This starts only after initial data succeeds, so extra pages are applied on top of the first
     * list.
     */
    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentMore.collect { realties ->
            listAdapter.updateList(realties)
        }
    }
}
