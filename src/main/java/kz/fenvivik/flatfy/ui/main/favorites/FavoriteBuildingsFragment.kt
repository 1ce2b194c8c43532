/*
 * Shows the user's favorite buildings as a list inside a parent fragment, sharing the parent's
 * FavoritesViewModel so both read the same favorites state. setupViews applies insets, attaches
 * the list, wires the two buttons and then starts collecting favoriteBuildings. Each emission
 * switches the screen between the auth prompt, the empty state and the filled list, while item and
 * favorite clicks are forwarded to the view model.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFavoriteBuildingsBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig

@AndroidEntryPoint(BaseLayoutFragment::class)
class FavoriteBuildingsFragment : Hilt_FavoriteBuildingsFragment(R.layout.fragment_favorite_buildings) {

    override val binding by viewBinding(FragmentFavoriteBuildingsBinding::bind)
    /**
     * Scoped to the parent fragment, so this fragment must be hosted in one or
     * requireParentFragment throws IllegalStateException.
     */
    private val viewModel by viewModels<FavoritesViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Lazy, so the view model is first touched when setupFavoriteList attaches the adapter after
     * the view exists.
     */
    private val adapterBuildings by lazy {
        AdapterBuildingsBig(
            fragment = this,
            getFavoriteState = viewModel::getBuildingFavoriteState,
            getUserRealtyContainsState = viewModel::getUserRealtyContainsState,
            textWithOptionalId = viewModel::textWithOptionalBuildingId
        ).apply {
            onItemClickListener = OnItemClickListener { building, _ ->
                viewModel.handleBuildingClicked(building)
            }

            // On this screen the favorite button only removes the building.
            onFavoriteClickListener = OnItemClickListener { building, _ ->
                viewModel.removeBuildingFromFavoriteWithRestore(building)
            }
        }
    }

    override fun setupViews() {
        // Bottom padding keeps the last item clear of the navigation bar and bottom navigation,
        // e.g. a 48 px inset gives 48 + FixedSizes.bottomNavigation + 16.toPx().
        Insettie.applyTo(
            arrayOf(binding.rvMainFavoriteBuildings),
            Insettie.navigationBar,
        ) { insets ->
            binding.rvMainFavoriteBuildings.updatePaddingRelative(
                bottom = insets.bottom + FixedSizes.bottomNavigation + 16.toPx()
            )
        }
        setupFavoriteList()

        binding.btnFavoriteBuildingsEmpty.setOnClickListener {
            viewModel.openBuildingsMainTab()
        }
        binding.btnFavoriteBuildingsAuth.setOnClickListener {
            viewModel.openAuthScreen()
        }
        observeAuthorizedFavorites()
    }

    private fun setupFavoriteList() = with(binding) {
        rvMainFavoriteBuildings.adapter = adapterBuildings
        rvMainFavoriteBuildings.layoutManager = LinearLayoutManager(rvMainFavoriteBuildings.context)
        rvMainFavoriteBuildings.setHasFixedSize(true)
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed and continues it on
     * return.
     */
    private fun observeAuthorizedFavorites(): Job = lifecycleScope.launchWhenResumed {
        // The pair's second value picks between the list and the auth prompt, and its first value
        // holds the buildings.
        viewModel.favoriteBuildings.collect { dataState ->
            if (dataState.second) {
                binding.groupFavoriteBuildingsAuth.gone()
                binding.rvMainFavoriteBuildings.visible()

                // Nulls are dropped before the empty check, so a list of only nulls shows the
                // empty state.
                dataState.first.filterNotNull().let {
                    if (it.isEmpty()) binding.groupFavoritesEmpty.visible()
                    else binding.groupFavoritesEmpty.gone()
                    adapterBuildings.submitList(it)
                }
            } else {
                // The empty group is hidden here too, so it cannot stay visible from an earlier
                // emission.
                binding.groupFavoritesEmpty.gone()
                binding.rvMainFavoriteBuildings.gone()
                binding.groupFavoriteBuildingsAuth.visible()
            }
        }
    }

    override fun sendScreenViewEvent() {
        viewModel.sendBuildingViewEvent()
    }
}
