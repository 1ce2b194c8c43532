/*
 * Shows rental listings inside a map pull-up page, with the list driven by RentListingViewModel.
 * The adapter forwards item clicks, favorite taps and end-of-list pagination requests to the view
 * model. Three coroutines, started from setupViews, collect the view model's flows: the first
 * page, the pages after it, and favorite toggle results.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint(BaseFragment::class)
class MapGeoRentFragment : Hilt_MapGeoRentFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)
    private val viewModel: RentListingViewModel by viewModels()

    /**
     * Built on first access, so the view model behind these function references is only resolved
     * once the list is used.
     */
    override val listAdapter by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getFavoriteState,
            viewModel::getIsUserRealty,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRealtyDetails(item)
            }
            onFavoriteClickListener = OnItemClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Only asks for another page; the loaded items come back through moreRealties.
            loadNextListener = { viewModel.loadMoreRealties() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)
        setupList()
        observeInitRealties()
        observeMoreRealties()
        observeFavoriteToggleState()
    }

    /**
     * launchWhenResumed pauses collection while the fragment is not resumed, so the UI is never
     * touched from the background.
     */
    private fun observeInitRealties() = lifecycleScope.launchWhenResumed {
        viewModel.initRealties.collect {
            handleLoadingState(it)
            if (it is LoadingDataState.SUCCESS) {
                listAdapter.submitList(it.data)
                // A successful initial load replaces the whole list, so the view jumps back to the
                // first item.
                binding.rvMapPage.scrollToPosition(0)
            }
        }
    }

    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.moreRealties.collect {
            // Later pages use updateList instead of submitList, so the scroll position is kept.
            listAdapter.updateList(it)
        }
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect {
            when(it) {
                FavoriteToggle.State.ERROR -> {
                    FavoriteErrorSnack.make(binding.root).show()
                }
                else -> { }
            }
        }
    }
}
