/*
 * A bottom sheet on the map that shows one geo object's title and subtitle, a compact tooltip and
 * a pager of listing tabs. After insets and base setup, setupViews hands the pager and tab
 * container to the view model, then starts a one-shot read of the geo object that fills both the
 * content and the tooltip. The tab-setup callback starts a second one-shot read of per-tab counts,
 * which sets badges and calls openFirstNonEmptyTab. Exit and camera restore go through the view
 * model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.openFirstNonEmptyTab
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class MapGeoFragment : Hilt_MapGeoFragment(), Tooltipable {

    companion object {
        /**
         * The id goes in the arguments bundle so it survives fragment recreation; the key string
         * must match wherever it is read back.
         */
        fun newInstance(geoId: Int) = MapGeoFragment().apply {
            arguments = bundleOf(
                "geo_id_map_pullup_geo" to geoId,
            )
        }
    }

    override var isAnimationRunning: Boolean = false

    override var mainMaximizeAnimation: ViewPropertyAnimator? = null
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null

    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null

    override var isTooltipAvailable: Boolean = true

    /**
     * Built lazily from requireContext, so it must not be touched before the fragment is attached.
     */
    override val binding: MapGeoViewBinding by lazy { MapGeoViewBinding(requireContext()) }

    override val root: ViewGroup by lazy { binding.root }

    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel by viewModels<MapGeoViewModel>()

    override fun doOnBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // The sheet's slide offset drops below zero while it hides; the clamp keeps alpha within
        // 0..1, so an offset of -0.4 gives alpha 0.
        binding.viewAlphaBg.alpha = slideOffset.coerceIn(0f, 1f)
    }

    override fun show() {
        bottomSheetBehavior.collapse()
    }

    override fun setupViews() {
        // Insets are applied before the base setup runs, so the tooltip container is already
        // padded above the navigation bar.
        Insettie.applyTo(arrayOf(binding.containerMapPullUpTooltip), Insettie.navigationBar)

        super.setupViews()

        setupTabs()
        observeGeoObject()
    }

    fun setTooltip(geoInfo: GeoInfo) {
        binding.containerMapPullUpTooltip.setOnClickListener {
            maximizeContent()
        }
        // Closing the tooltip hides the whole sheet rather than only the tooltip.
        binding.btnMapPullUpTooltipClose.setOnClickListener {
            bottomSheetBehavior.hide()
        }
        binding.ivMapPullUpTooltip.gone()
        binding.tvMapPullUpTooltipTitle.setTextIfNotBlankOrGone(geoInfo.title)
        binding.tvMapPullUpTooltipSubtitle.setTextIfNotBlankOrGone(geoInfo.subtitle)
    }

    private fun setupTabs() {
        viewModel.setupPagerAndTabs(
            fragment = this,
            pager = binding.pagerMapPullUpGeo,
            tabsContainer = binding.containerMapPullUpGeoTabs
        ) {
            // Runs only after the view model has finished building the tabs, so the badge lookup
            // below finds tab views to update.
            observeFilterCount()
            binding.containerMapPullUpContent.setOnClickListener {
                try {
                    // Reads the tab at the pager's current page, which relies on tab children and
                    // pages sharing one order; a bad index or cast is caught and printed instead
                    // of crashing the click.
                    val tabView =
                        binding.containerMapPullUpGeoTabs[binding.pagerMapPullUpGeo.currentItem] as TabListing
                    viewModel.openListingTab(tabView)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Takes the first emitted value while resumed, then stops collecting.
    private fun observeGeoObject(): Job {
        val geoObject = viewModel.geoObject
        return lifecycleScope.launchWhenResumed {
            geoObject.collect { geoInfo ->
                binding.tvMapPullUpGeoInfoTitle.setTextIfNotBlankOrGone(geoInfo.title)
                binding.tvMapPullUpGeoInfoSubtitle.setTextIfNotBlankOrGone(geoInfo.subtitle)
                setTooltip(geoInfo)
                // Cancels the launched coroutine itself, so only the first emitted geo object is
                // shown.
                cancel()
            }
        }
    }

    // Takes the first emitted value while resumed, then stops collecting.
    private fun observeFilterCount(): Job {
        val tabsWithCount = viewModel.tabsWithCount
        return lifecycleScope.launchWhenResumed {
            tabsWithCount.collect { list ->
                list.forEach { listingTabFilterCount ->
                    val index = binding.containerMapPullUpGeoTabs.children.indexOfFirst { tab ->
                        (tab as TabListing).tabType == listingTabFilterCount.type
                    }
                    // indexOfFirst gives -1 when no tab has this type, and that count is skipped.
                    // A null count sets the badge text to null.
                    if (index >= 0) {
                        (binding.containerMapPullUpGeoTabs[index] as TabListing).badgeText =
                            listingTabFilterCount.count?.toString()
                    }
                }
                list.openFirstNonEmptyTab(
                    tabsContainer = binding.containerMapPullUpGeoTabs,
                    pager = binding.pagerMapPullUpGeo
                )
                cancel()
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun restoreCamera() {
        viewModel.restoreGeoObjectCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tooltip is torn down after the base class has finished its own destroy work.
        destroyTooltip()
    }
}
