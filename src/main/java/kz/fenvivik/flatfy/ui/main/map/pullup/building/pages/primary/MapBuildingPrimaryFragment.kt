/*
 * Shows a building's primary apartments inside a map pull-up page. The adapter's row, favorite and
 * load-next callbacks are forwarded to the view model. The first state of the initial-load flow is
 * handled once. Only a successful first state starts collection of the paged "more" flow.
 * newInstance stores the building id in the fragment arguments.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

/**
 * Hilt generates Hilt_MapBuildingPrimaryFragment as a subclass of BaseFragment, so the layout id
 * is passed through that generated class.
 */
@AndroidEntryPoint(BaseFragment::class)
class MapBuildingPrimaryFragment : Hilt_MapBuildingPrimaryFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding(FragmentMapPullupPageBinding::bind)

    private val viewModel: MapBuildingPrimaryViewModel by viewModels()

    /**
     * Created lazily on first access; the view model method references let the adapter ask for
     * each item's favorite state, realty state and text.
     */
    override val listAdapter: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getApartmentFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId,
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openApartmentDetails(item)
            }
            onFavoriteClickListener = OnItemClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Page requests go out here, but their results reach the list only through
            // primaryApartmentsMore, which is collected only after a successful initial load.
            loadNextListener = {
                viewModel.loadMorePrimaryApartments()
            }
        }
    }

    override fun setupViews() {
        binding.run {
            tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
            tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_projects_empty)
        }
        setupList()
        observeApartmentsInit()
    }

    // Handles only the first emitted state, then stops collecting.
    private fun observeApartmentsInit() = lifecycleScope.launchWhenResumed {
        viewModel.primaryApartmentsInit.collect { state ->
            handleLoadingState(state)
            // A non-SUCCESS first state only reaches handleLoadingState, so the "more" flow is
            // never collected for it.
            when (state) {
                is LoadingDataState.SUCCESS -> {
                    listAdapter.submitList(state.data)
                    observeMoreApartments()
                }
                else -> {}
            }
            // Inside the launch block, cancel() stops only this launched coroutine, not
            // lifecycleScope.
            cancel()
        }
    }

    private fun observeMoreApartments() = lifecycleScope.launchWhenResumed {
        viewModel.primaryApartmentsMore.collect {
            listAdapter.updateList(it)
        }
    }

    companion object {
        private const val BUILDING_ID_KEY = "building_id"

        /**
         * For example, newInstance(42) gives arguments holding building_id = 42.
         */
        fun newInstance(buildingId: Int) = MapBuildingPrimaryFragment().apply {
            arguments = bundleOf(BUILDING_ID_KEY to buildingId)
        }
    }
}
