/*
 * Bottom sheet for one OSM object that shows its address as a title and tooltip, plus a pager of
 * apartment tabs with count badges. newInstance packs the ids and address into the arguments
 * bundle. setupViews applies insets, runs the base setup, asks the view model to build the pager
 * and tabs, and starts a one-time read of the address. Tab badges are filled from a second
 * one-time read, started only from the pager setup callback.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class MapOsmFragment : Hilt_MapOsmFragment(), Tooltipable {

    /**
     * Built lazily from requireContext, so the first access must happen while the fragment is
     * attached.
     */
    override val binding by lazy { MapOsmViewBinging(requireContext()) }

    /**
     * Reading this also creates the binding, since the behavior is taken from its container view.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null
    override var isAnimationRunning = false

    private val viewModel: MapOsmViewModel by viewModels()

    override val root by lazy { binding.root }
    override var isTooltipAvailable = true

    companion object {
        /**
         * houseId and address are nullable, so the bundle may hold null values for their keys.
         */
        fun newInstance(osmId: Long, houseId: Long?, address: String?): MapOsmFragment {
            return MapOsmFragment().apply {
                arguments = bundleOf(
                    "osm_id_key" to osmId,
                    "house_id_key" to houseId,
                    "osm_address_key" to address
                )
            }
        }
    }

    override fun setupViews() {
        Insettie.applyTo(binding.containerMapPullUpTooltip, Insettie.navigationBar)
        super.setupViews()
        setupApartmentsPager()
        observeOsmAddress()
    }

    override fun doOnBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // A hiding sheet reports negative offsets, so clamping keeps alpha valid; for example,
        // -0.4 gives 0 and 0.7 gives 0.7.
        binding.viewAlphaBg.alpha = slideOffset.coerceIn(0f, 1f)
    }

    override fun show() {
        bottomSheetBehavior.collapse()
    }

    private fun setupApartmentsPager() {
        viewModel.setupPagerAndTabs(
            fragment = this,
            pager = binding.pagerMapPullUpOsm,
            tabsContainer = binding.containerMapPullUpOsmTabs,
        ) {
            // Badge collection starts only when the view model invokes this callback, after the
            // tabs exist.
            observeFilterCount()
        }
    }

    private fun setTooltip(osmAddress: String) {
        when {
            // A blank address sets no listeners and only marks the tooltip unavailable.
            osmAddress.isBlank() -> {
                isTooltipAvailable = false
            }
            else -> {
                binding.containerMapPullUpTooltip.setOnClickListener {
                    maximizeContent()
                }
                binding.btnMapPullUpTooltipClose.setOnClickListener {
                    hide()
                }
                with(binding) {
                    ivMapPullUpTooltip.gone()
                    tvMapPullUpTooltipSubtitle.gone()
                    tvMapPullUpTooltipTitle.text = osmAddress
                }
            }
        }
    }

    /**
     * Collection waits until the fragment is resumed.
     */
    private fun observeOsmAddress() = lifecycleScope.launchWhenResumed {
        viewModel.osmAddress.collect { osmAddress ->
            binding.tvMapPullUpOsmTitle.isGone = osmAddress.isBlank()
            binding.tvMapPullUpOsmTitle.setTextIfNotBlankOrGone(osmAddress)
            setTooltip(osmAddress)
            // Cancelling the launched coroutine after the first value makes this a one-shot read,
            // so later addresses are ignored.
            this.cancel()
        }
    }

    private fun observeFilterCount() = lifecycleScope.launchWhenResumed {
        viewModel.tabsWithCount.collect {
            // Each tab is matched to its view by tabType, and a tab with no view gives index -1
            // and is skipped. A null count sets the badge text to null.
            it.forEach { tab ->
                val tabIndex = binding.containerMapPullUpOsmTabs.children.indexOfFirst { view ->
                    (view as TabListing).tabType == tab.type
                }
                if (tabIndex >= 0) {
                    (binding.containerMapPullUpOsmTabs[tabIndex] as TabListing).badgeText =
                        tab.count?.toString()
                }
            }
            // Only the first emission of tab counts is applied.
            this.cancel()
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
        // Tooltip cleanup runs after the base onDestroy.
        destroyTooltip()
    }
}
