/*
 * Shows the building projects from BuildingsListingViewModel as a page of the map pull-up, with
 * its own empty-state texts. setupViews sets those texts, calls setupList and then starts three
 * collectors, each bound to the fragment's lifecycleScope. Initial results replace the list, later
 * pages go through the adapter's updateList, and favorite-toggle errors raise a snackbar. User
 * actions in the adapter flow the other way, straight into view model calls.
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
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint(BaseFragment::class)
class MapGeoProjectsFragment : Hilt_MapGeoProjectsFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)

    private val viewModel by viewModels<BuildingsListingViewModel>()

    /**
     * Built lazily on first access. Its callbacks send item clicks, favorite taps and next-page
     * requests to the view model, and the three state lookups are passed in as function
     * references.
     */
    override val listAdapter: AdapterBuildingsBig by lazy {
        AdapterBuildingsBig(
            this,
            viewModel::getBuildingFavoriteState,
            viewModel::getUserRealtyContainsState,
            viewModel::textWithOptionalBuildingId,
        ).apply {
            onItemClickListener = OnItemClickListener { building, _ ->
                viewModel.handleBuildingClicked(building)
            }
            onFavoriteClickListener = OnItemClickListener { building, _ ->
                viewModel.toggleFavoriteForBuilding(building)
            }
            loadNextListener = {
                viewModel.loadMoreBuildings()
            }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_projects)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_projects_empty)
        setupList()
        observeBuildings()
        observeMoreBuildings()
        observeFavoriteToggleState()
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed. Each SUCCESS
     * replaces the whole list and jumps to the first item, so a new result is not shown at the
     * previous scroll offset.
     */
    private fun observeBuildings(): Job = lifecycleScope.launchWhenResumed {
        viewModel.initBuildings.collect { state ->
            handleLoadingState(state)
            if (state is LoadingDataState.SUCCESS) {
                listAdapter.submitList(state.data)
                binding.rvMapPage.scrollToPosition(0)
            }
        }
    }

    /**
     * Later pages go through updateList instead of submitList, and the scroll position is left as
     * it is.
     */
    private fun observeMoreBuildings(): Job = lifecycleScope.launchWhenResumed {
        viewModel.moreBuildings.collect {
            listAdapter.updateList(it)
        }
    }

    private fun observeFavoriteToggleState(): Job = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect {
            when (it) {
                // Only ERROR is acted on. It shows a snackbar anchored to the page root, and every
                // other state is ignored.
                FavoriteToggle.State.ERROR -> FavoriteErrorSnack.make(binding.root).show()
                else -> Unit
            }
        }
    }
}
