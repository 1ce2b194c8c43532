/*
 * Shows the for-sale listings page of the map pull-up panel, using the view model of the parent
 * map fragment. setupViews sets the empty-state texts, prepares the list and starts watching the
 * initial load. After a successful initial load, its data goes to the adapter and a second
 * collection begins that feeds further pages in. Item clicks, favorite taps and end-of-list
 * requests all go back to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel

@AndroidEntryPoint(BaseFragment::class)
class MapOsmPageSaleFragment : Hilt_MapOsmPageSaleFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {
    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)
    // Shared with the parent map fragment
    internal val viewModel: MapOsmViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built lazily on first use; the view model's function references let the adapter read
     * favorite and ownership state per item.
     */
    override val listAdapter: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            fragment = this,
            getFavoriteState = viewModel::getFavoriteState,
            textWithOptionalId = viewModel::textWithOptionalApartmentId,
            getIsUserRealtyState = viewModel::getIsUserRealtyState
        ).also { adapter ->
            adapter.onItemClickListener = OnItemClickListener { apartment, _ ->
                viewModel.openRealtyDetails(apartment)
            }
            adapter.onFavoriteClickListener = OnItemClickListener { apartment, _ ->
                viewModel.toggleFavoriteForApartment(apartment)
            }
            // Pages requested here come back through realtiesSaleMore, which observeMoreRealties
            // collects.
            adapter.loadNextListener = {
                viewModel.loadMoreRealtiesForSale()
            }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_sell_empty)
        setupList()
        observeRealtiesInit()
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed. Every state goes to
     * handleLoadingState, not only SUCCESS.
     */
    private fun observeRealtiesInit() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleInit.collect { loadingState ->
            handleLoadingState(loadingState)
            if (loadingState is LoadingDataState.SUCCESS) {
                // submitList replaces the whole list with the first page; later pages go through
                // updateList instead.
                listAdapter.submitList(loadingState.data)
                // Collection of further pages starts only after a SUCCESS, so extra pages never
                // reach the list before the initial data.
                observeMoreRealties()
            }
        }
    }

    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleMore.collect {
            listAdapter.updateList(it)
        }
    }
}
