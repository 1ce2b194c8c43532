/*
 * Runs a favorites screen with a two-page ViewPager2: page 0 shows buildings and page 1 shows
 * apartments, and the tab headers are restyled whenever a page is selected. setupViews applies the
 * system insets, builds the pager and starts collecting the view model's flows. Each removed
 * building or apartment emitted by the view model adds an undo snack to containerRestore. The
 * snack's 3-second animation is the undo window: if it ends, the view model completes the removal;
 * if undo is tapped first, the snack is dropped, its animation listener is detached and the view
 * model restores the item.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.modules.listing.ListingTabType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainFavoritesBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Hilt generates Hilt_FavoritesFragment as a subclass of BaseLayoutFragment, and the layout id
 * passed to it is the one that binding binds to.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class FavoritesFragment : Hilt_FavoritesFragment(R.layout.fragment_main_favorites) {

    public override val binding by viewBinding(FragmentMainFavoritesBinding::bind)
    internal val viewModel by viewModels<FavoritesViewModel>()
    internal var isFavoriteToggleErrorPopupShown = false

    /**
     * A new adapter is created on each access, so every rebuilt view gets its own.
     */
    private val adapterFavoritesPager: FragmentStateAdapter get() = run {
        // Passing the fragment ties the page fragments to its child fragment manager and
        // lifecycle, so pages are kept and restored with this fragment.
        object : FragmentStateAdapter(this) {
            /**
             * Page indices must match handleTabSelected and changeTab: 0 is buildings and 1 is
             * apartments.
             */
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> FavoriteBuildingsFragment()
                1 -> FavoriteApartmentsFragment()
                else -> throw IllegalArgumentException("No fragment for position for favorites container")
            }

            /**
             * Must equal the number of createFragment branches, or ViewPager2 asks for a position
             * that throws.
             */
            override fun getItemCount(): Int = 2
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just the first display.
        viewModel.handleScreenResumed()
    }

    /**
     * Layout order matters: the insets are set first, then the pager, and the flow collectors
     * start last, after the views they update exist.
     */
    override fun setupViews(): Unit = with(binding.root) {
        Insettie.applyTo(
            this,
            Insettie.statusBar,
            Insettie.InsetsStrategy.PADDING
        )
        // The bottom sizes depend on the navigation bar inset. With an inset of 100, a
        // bottomNavigation of 200 and 4.toPx() and 8.toPx() giving 10 and 20, the background is
        // 290 tall and the snack container sits 320 above the bottom.
        Insettie.getInsetSize(this, Insettie.navigationBar) { insets ->
            binding.viewMainListingNavigationBg.updateLayoutParams<ViewGroup.LayoutParams> {
                height =
                    insets.bottom + FixedSizes.bottomNavigation - 4.toPx()
            }
            binding.containerRestore.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    insets.bottom + FixedSizes.bottomNavigation + 8.toPx()
            }
        }

        setupPager()

        observeRemovedBuildings()
        observeRemovedApartments()
        observeFavoriteToggleState()
    }

    private fun setupPager() = with(binding) {
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handleTabSelected(position)
            }
        }
        // The page callback is only registered while the fragment is started
        LifecycleEventDispatcher(
            this@FavoritesFragment,
            onStart = {
                pagerMainFavorites.registerOnPageChangeCallback(pageCallback)
            },
            onStop = {
                pagerMainFavorites.unregisterOnPageChangeCallback(pageCallback)
            },
        )
        // The getter builds a fresh adapter, so a recreated view never reuses an adapter bound to
        // an old pager.
        pagerMainFavorites.adapter = adapterFavoritesPager
        // Changing currentItem fires onPageSelected, which restyles the tabs, but only while the
        // callback is registered, that is, between start and stop.
        viewMainFavoritesBuildingsSelector.setOnClickListener {
            pagerMainFavorites.currentItem = 0
        }
        viewMainFavoritesApartmentsSelector.setOnClickListener {
            pagerMainFavorites.currentItem = 1
        }

        observeBuildingsCount()
        observeApartmentsCount()
    }

    /**
     * Restyles both tabs on every call, so exactly one header looks selected; a background
     * resource of 0 clears the unselected tab's background. Any page other than 0 or 1 throws,
     * matching the adapter's count of 2.
     */
    internal fun handleTabSelected(page: Int) = with(binding) {
        when (page) {
            0 -> {
                tvMainFavoritesTabBuildings.setTextAppearance(root.context,
                    R.style.Jalvomex_TA_Tab_Selected)
                viewMainFavoritesBuildingsSelector.setBackgroundResource(R.drawable.bg_tab_selector_4dp)
                badgeMainFavoritesBuildings.setSelected(true)

                tvMainFavoritesTabApartments.setTextAppearance(root.context,
                    R.style.Jalvomex_TA_Tab_Unselected)
                viewMainFavoritesApartmentsSelector.setBackgroundResource(0)
                badgeMainFavoritesApartments.setSelected(false)
            }
            1 -> {
                tvMainFavoritesTabApartments.setTextAppearance(root.context,
                    R.style.Jalvomex_TA_Tab_Selected)
                viewMainFavoritesApartmentsSelector.setBackgroundResource(R.drawable.bg_tab_selector_4dp)
                badgeMainFavoritesApartments.setSelected(true)

                tvMainFavoritesTabBuildings.setTextAppearance(root.context,
                    R.style.Jalvomex_TA_Tab_Unselected)
                viewMainFavoritesBuildingsSelector.setBackgroundResource(0)
                badgeMainFavoritesBuildings.setSelected(false)
            }
            else -> throw IllegalStateException("Page $page is not supported")
        }
    }

    /**
     * Collects only while resumed; the badge shows the count while signed in and hides otherwise.
     */
    private fun observeBuildingsCount(): Job {
        // The flow is read once and captured, so the coroutine does not reach through viewModel
        // each time it resumes.
        val favoriteBuildings = viewModel.favoriteBuildings
        // Uses the fragment's lifecycleScope, not the view's, so this job follows the fragment's
        // lifecycle.
        return lifecycleScope.launchWhenResumed {
            favoriteBuildings.observeBuildingsCount(this@FavoritesFragment)
        }
    }

    private fun observeApartmentsCount(): Job {
        val favoriteApartments = viewModel.favoriteApartments
        return lifecycleScope.launchWhenResumed {
            favoriteApartments.observeApartmentsCount(this@FavoritesFragment)
        }
    }

    /**
     * The same state object is handed back to restore or remove, so the view model can tell which
     * removal the snack belongs to.
     */
    private fun handleBuildingRemoved(state: FavoriteRemoved<Building>) = with(binding) {
        addSnackChild(
            viewSetup = {
                findViewById<TextView>(R.id.tvSnackFavoriteRestoreTitle)!!.text = state.favorite.actualName
            },
            restoreAction = {
                viewModel.restoreRemovedBuilding(state)
            },
            removeAction = {
                viewModel.completelyRemoveBuilding(state)
            },
        )
    }

    /**
     * The when is an expression, so it must cover every Apartment type; each branch calls the
     * getUnitType overload for its own type.
     */
    private fun handleApartmentRemoved(state: FavoriteRemoved<Apartment>) = with(binding) {
        addSnackChild(
            viewSetup = {
                findViewById<TextView>(R.id.tvSnackFavoriteRestoreTitle)!!.text = when (val apartment = state.favorite) {
                    is LayoutApartment -> apartment.getUnitType(resources)
                    is RealtyApartment -> apartment.getUnitType(resources)
                    is UnitApartment -> apartment.getUnitType(resources)
                }
            },
            restoreAction = {
                viewModel.restoreRemovedApartment(state)
            },
            removeAction = {
                viewModel.completelyRemoveApartment(state)
            },
        )
    }

    private fun addSnackChild(
        viewSetup: View.() -> Unit,
        restoreAction: () -> Unit,
        removeAction: () -> Unit,
    ) {
        val container = binding.containerRestore
        // The check counts only snacks already attached, since inflation is asynchronous. New
        // snacks are appended at the end, so index 0 is the oldest: with 4 shown, the oldest is
        // dropped and the new one becomes the fourth.
        if (container.childCount >= 4) {
            container.removeViewAt(0)
        }

        // AsyncLayoutInflater inflates off the main thread and calls back on the main thread. The
        // container is used only for layout params, so the view arrives unattached.
        AsyncLayoutInflater(container.context).inflate(R.layout.snack_favorite_restore,
            container,
            { snackView, _, _ ->
                viewSetup(snackView)
                // The snack layout must contain these ids, or the !! throws inside the inflation
                // callback.
                val btnUndo = snackView.findViewById<TextView>(R.id.btnSnackFavoriteRestoreUndo)!!
                val progress =
                    snackView.findViewById<LottieAnimationView>(R.id.lottieSnackFavoriteRestoreProgress)!!
                // Each snack gets its own animation, so ending one finalizes only that snack's
                // removal.
                val anim = snackView.getScaleAnimation().apply {
                    setAnimationListener(SnackAnimationListener(
                        container = container,
                        snackView = snackView,
                        removeAction = removeAction,
                    ))
                }

                btnUndo.setOnClickListener(SnackRestoreClickListener(
                    container = container,
                    snackView = snackView,
                    // The removed snack still animates to its end: undone, that end sends no removal.
                    restoreAction = {
                        anim.setAnimationListener(null)
                        restoreAction()
                    },
                ))

                // Appending at childCount keeps the oldest snack at index 0, which is what the cap
                // in this method relies on.
                container.addView(snackView, container.childCount)
                // Started after attaching, so the undo window begins only once the snack is on
                // screen.
                snackView.startAnimation(anim)
                // If the progress view has no view tree lifecycle owner, the safe calls skip it
                // and the progress animation never plays.
                progress.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    progress.playAnimationAfterDelay(500L)
                }
            })
    }

    private fun observeRemovedBuildings(): Job {
        val removedBuildings = viewModel.removedBuildings
        // Collection pauses while the view is below resumed, and it ends with the view lifecycle,
        // so snacks are never added to a destroyed view.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            removedBuildings.collect {
                handleBuildingRemoved(it)
            }
        }
    }

    private fun observeRemovedApartments(): Job {
        val removedApartments = viewModel.removedApartments
        // Follows the same rules as the building removals: one snack per emitted removal, and
        // collection runs only while the view is resumed.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            removedApartments.collect {
                handleApartmentRemoved(it)
            }
        }
    }

    /**
     * A failed removal shows the favorite error snack while resumed.
     */
    private fun observeFavoriteToggleState(): Job {
        val favoriteToggleState = viewModel.favoriteToggleState
        return lifecycleScope.launchWhenResumed {
            favoriteToggleState.observeFavoriteToggleState(this@FavoritesFragment)
        }
    }

    /**
     * PROJECTS selects the buildings page and every other listing type selects the apartments
     * page; the tab restyling follows through the page callback.
     */
    fun changeTab(tab: ListingTabType) {
        when (tab) {
            ListingTabType.PROJECTS -> {
                binding.pagerMainFavorites.setCurrentItem(0)
            }
            ListingTabType.LAYOUTS, ListingTabType.REALTIES, ListingTabType.SALE, ListingTabType.RENT -> {
                binding.pagerMainFavorites.setCurrentItem(1)
            }
        }
    }
}

/**
 * The snack's undo window: the removal becomes final when this 3-second animation ends.
 */
private fun View.getScaleAnimation(): Animation =
    ScaleAnimation(1f, 1f, 1f, 1f).apply { duration = 3000L }
