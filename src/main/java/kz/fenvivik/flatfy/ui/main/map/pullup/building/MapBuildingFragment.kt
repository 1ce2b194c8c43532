/*
 * Shows one building in a map bottom sheet: a collapsed tooltip card plus a panel with name,
 * address, render images, lead buttons and a tabbed apartments pager. setupViews wires clicks to
 * the view model, then starts coroutines that collect its flows and redraw views on each emission.
 * The building flow drives most content, while separate flows drive the favorite icon,
 * favorite-toggle errors, which lead buttons appear, and tab badges. Tooltipable animation state
 * lives in fields here and is handed to destroyTooltip in onDestroy.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.lead.LeadAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.isWhatsAppInstalled
import kz.fenvivik.flatfy.ui.common.extensions.openFirstNonEmptyTab
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class MapBuildingFragment : Hilt_MapBuildingFragment(), Tooltipable {
    /**
     * Built lazily from requireContext, so first access must come after the fragment is attached;
     * root and bottomSheetBehavior both read this same instance.
     */
    override val binding: MapBuildingViewBinding by lazy {
        MapBuildingViewBinding(requireContext())
    }
    override val root: ViewGroup by lazy {
        binding.root
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless behaviorContainer's layout
     * params carry a BottomSheetBehavior.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    // Tooltipable
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    /**
     * These animator and flag fields are state that Tooltipable members read and write, so they
     * stay var.
     */
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var isAnimationRunning = false
    override var isTooltipAvailable = true

    private val viewModel: MapBuildingViewModel by viewModels()
    /**
     * Any tap on a render opens building details; the clicked item and position are ignored.
     */
    private val adapterMapBuildingRenders: AdapterMapBuildingRenders by lazy {
        AdapterMapBuildingRenders(this).apply {
            onItemClickListener = OnItemClickListener { _, _ -> viewModel.openBuildingDetails() }
        }
    }

    override fun doOnBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // BottomSheetBehavior reports offsets from -1 (hidden) to 1 (expanded); clamping keeps the
        // backdrop at 0 alpha below the collapsed state, so -0.4 gives 0 and 0.5 gives 0.5.
        binding.viewAlphaBg.alpha = slideOffset.coerceIn(0f, 1f)
    }

    override fun show() {
        bottomSheetBehavior.collapse()
    }

    override fun setupViews() {
        Insettie.applyTo(arrayOf(binding.containerMapPullUpTooltip), Insettie.navigationBar)
        super.setupViews()
        setupShare()
        setupBuildingRenders()
        setupApartmentsPager()
        binding.btnMapBuildingFullscreen.setOnClickListener { viewModel.openBuildingDetails() }
        binding.btnMapBuildingFavorite.setOnClickListener { viewModel.toggleFavoriteForBuilding() }
        // Each observer's Job is discarded; launchWhenResumed pauses collection while the fragment
        // is below RESUMED and cancels it on destroy.
        observeBuilding()
        observeIsFavorite()
        observeFavoriteToggleState()
        observeLeadActions()
    }

    private fun setupShare() {
        binding.btnMapBuildingShare.setOnClickListener {
            viewModel.shareBuilding(this)
        }
    }

    private fun setupBuildingRenders() {
        with(binding.rvMapBuildingRenders) {
            // Horizontal list whose manager refuses vertical scrolling, so vertical drags on the
            // renders are left to parent views.
            layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = adapterMapBuildingRenders
            setHasFixedSize(true)
        }
    }

    /**
     * Listeners are replaced on every building emission so each click uses the latest building;
     * button visibility is set separately in observeLeadActions.
     */
    private fun setLeadButtons(building: Building) {
        with(binding) {
            btnMapBuildingCall.setOnClickListener {
                viewModel.openPhonesScreen(building)
            }
            btnMapBuildingMessage.setOnClickListener {
                viewModel.openContactForm(building)
            }
            btnMapBuildingWhatsApp.setOnClickListener {
                viewModel.openWhatsApp(requireActivity(), building)
            }
        }
    }

    private fun setupApartmentsPager() {
        viewModel.setupPagerAndTabs(
            fragment = this,
            pager = binding.pagerMapPullUpBuilding,
            tabsContainer = binding.containerMapPullUpBuildingTabs,
        ) {
            // Badge collection is passed as the callback rather than started in setupViews, so it
            // runs whenever setupPagerAndTabs invokes it, after the tab views it looks up are
            // built.
            observeFilterCount()
        }
    }

    private fun setBuildingInfo(building: Building) {
        val actualName = building.actualName
        binding.tvMapBuildingName.text =
            viewModel.buildingNameWithOptionalId(actualName)
        viewModel.setBuildingAddress(binding.tvMapBuildingAddress, building)
    }

    private fun setTooltip(building: Building) {
        with(binding) {
            containerMapPullUpTooltip.setOnClickListener { maximizeContent() }
            btnMapPullUpTooltipClose.setOnClickListener { bottomSheetBehavior.hide() }
            // Uses the first image at its smallest size; with no images or no url the chain falls
            // to orEmpty instead of passing null to load.
            val imagePath = building.images
                .firstOrNull()
                ?.fit(Image.Size.Smallest)
                ?.url.orEmpty()
            ivMapPullUpTooltip.load(imagePath) {
                // A flat iron color shows while loading, and the building placeholder drawable
                // replaces it if loading fails.
                placeholder(ColorDrawable(root.color(R.color.iron)))
                error(R.drawable.placeholder_building)
            }
            tvMapPullUpTooltipTitle.text =
                viewModel.buildingNameWithOptionalId(building.actualName)
            tvMapPullUpTooltipSubtitle.setTextIfNotBlankOrGone(
                textToSet = viewModel.getBuildingPriceForTooltip(resources, building),
            )
        }
    }

    private fun observeBuilding(): Job {
        val buildingFlow = viewModel.building
        return lifecycleScope.launchWhenResumed {
            // Every emission refreshes the header, tooltip, lead listeners and render list
            // together, so all four always show the same building.
            buildingFlow.collect { building ->
                setBuildingInfo(building)
                setTooltip(building)
                setLeadButtons(building)
                adapterMapBuildingRenders
                    .submitList(viewModel.getBuildingImagesGrouped(building))
            }
        }
    }

    private fun observeIsFavorite(): Job {
        val isFavoriteFlow = viewModel.isFavorite
        return lifecycleScope.launchWhenResumed {
            isFavoriteFlow.collect { binding.btnMapBuildingFavorite.setIsFavorite(it) }
        }
    }

    private fun observeLeadActions(): Job {
        val leadActionsFlow = viewModel.leadActions
        return lifecycleScope.launchWhenResumed {
            leadActionsFlow.collect { actions ->
                val isWhatsAppAvailable = if (actions.contains(LeadAction.WHATSAPP)) {
                    requireContext().isWhatsAppInstalled()
                } else {
                    false
                }
                with(binding) {
                    // This collector only ever calls visible(); no button is hidden here.
                    if (actions.contains(LeadAction.CALL)) {
                        btnMapBuildingCall.visible()
                    }
                    if (actions.contains(LeadAction.MESSAGE)) {
                        btnMapBuildingMessage.visible()
                    }
                    if (isWhatsAppAvailable) {
                        btnMapBuildingWhatsApp.visible()
                    }
                }
            }
        }
    }

    private fun observeFavoriteToggleState(): Job {
        val favoriteToggleStateFlow = viewModel.favoriteToggleState
        return lifecycleScope.launchWhenResumed {
            favoriteToggleStateFlow.collect { state ->
                when (state) {
                    // Only ERROR reacts, with a snackbar anchored on behaviorContainer; the
                    // favorite icon itself follows the isFavorite flow.
                    FavoriteToggle.State.ERROR -> {
                        FavoriteErrorSnack.make(binding.behaviorContainer).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observeFilterCount(): Job {
        val tabsWithCountFlow = viewModel.tabsWithCount
        return lifecycleScope.launchWhenResumed {
            tabsWithCountFlow.collect { tabs ->
                tabs.forEach { tabWithCount ->
                    val tabIndex = binding.containerMapPullUpBuildingTabs.children.indexOfFirst {
                        it as TabListing
                        it.tabType == tabWithCount.type
                    }
                    // indexOfFirst returns -1 when no child has this type, and that tab is
                    // skipped.
                    if (tabIndex >= 0) {
                        val tab = binding.containerMapPullUpBuildingTabs[tabIndex] as TabListing
                        // A null count sets badgeText to null rather than "0".
                        tab.badgeText = tabWithCount.count?.toString()
                    }
                }
                tabs.openFirstNonEmptyTab(binding.containerMapPullUpBuildingTabs, binding.pagerMapPullUpBuilding)
            }
        }
    }

    override fun restoreCamera() {
        viewModel.restoreBuildingCamera()
    }

    override fun exit() {
        viewModel.exit()
    }

    /**
     * destroyTooltip runs after the superclass teardown, receiving the animator fields as they
     * stand at that point.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyTooltip()
    }

    companion object {
        /**
         * building may be null; bundleOf throws IllegalArgumentException if Building is not a type
         * a Bundle can hold. The "building_id" and "building" keys must match whatever reads these
         * arguments.
         */
        fun newInstance(buildingId: Int, building: Building?) =
            MapBuildingFragment().apply {
                arguments = bundleOf(
                    "building_id" to buildingId,
                    "building" to building,
                )
            }
    }
}
