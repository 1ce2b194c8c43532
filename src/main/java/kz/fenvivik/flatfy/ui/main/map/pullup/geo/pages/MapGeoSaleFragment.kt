/*
 * Shows a pull-up page that lists apartments from ApartmentsListingViewModel, with empty-state
 * texts set first. The adapter sends item clicks, favorite taps and requests for the next page
 * back to the view model. setupViews starts three collectors for the first result, later pages and
 * favorite-toggle outcomes, and these collectors run only while the fragment is resumed.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint(BaseFragment::class)
class MapGeoSaleFragment : Hilt_MapGeoSaleFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding(FragmentMapPullupPageBinding::bind)
    private val viewModel: ApartmentsListingViewModel by viewModels()

    /**
     * Built lazily, so the view model references are bound on first use rather than when the
     * fragment is constructed.
     */
    override val listAdapter: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            fragment = this,
            getFavoriteState = viewModel::getFavoriteState,
            getIsUserRealtyState = viewModel::getIsUserRealty,
            textWithOptionalId = viewModel::textWithOptionalApartmentId,
        ).apply {
            onItemClickListener = OnItemClickListener { apartment, _ ->
                viewModel.openApartmentDetails(apartment)
            }
            onFavoriteClickListener = OnItemClickListener { apartment, _ ->
                viewModel.toggleFavoriteForApartment(apartment)
            }
            // Requests for the next page go out here, and their results come back through
            // apartmentsMore, not apartmentsInit.
            loadNextListener = {
                viewModel.loadMoreApartments()
            }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_sell_empty)
        setupList()

        observeInitApartments()
        observeMoreApartments()
        observeFavoriteToggleState()
    }

    /**
     * The returned Job is not kept by setupViews, so the collector ends only with the lifecycle
     * scope.
     */
    private fun observeInitApartments(): Job =
        lifecycleScope.launchWhenResumed {
            viewModel.apartmentsInit.collect { state ->
                handleLoadingState(state)
                // Every state reaches handleLoadingState, but only SUCCESS replaces the adapter
                // contents.
                if (state is LoadingDataState.SUCCESS) {
                    listAdapter.submitList(state.data)
                    // A new first result replaces the whole list, so the view returns to the top
                    // instead of keeping the old scroll offset.
                    binding.rvMapPage.scrollToPosition(0)
                }
            }
        }

    private fun observeMoreApartments(): Job =
        lifecycleScope.launchWhenResumed {
            viewModel.apartmentsMore.collect {
                // Later pages go to updateList, and no scroll reset follows, unlike the first
                // load.
                listAdapter.updateList(it)
            }
        }

    private fun observeFavoriteToggleState(): Job =
        lifecycleScope.launchWhenResumed {
            viewModel.favoriteToggleState.collect {
                // Only ERROR gives visible feedback here, and other toggle states are ignored.
                if (it == FavoriteToggle.State.ERROR) FavoriteErrorSnack.make(binding.root).show()
            }
        }
}
