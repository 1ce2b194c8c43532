/*
 * Shows a building's construction progress photos. A horizontal pager shows full images, a
 * thumbnail strip sits below it, and a row of chips has one chip per construction point; checking
 * a chip loads that point's photos into both lists. setupViews applies window insets, wires the
 * pager and strip together, and then starts collecting points from the view model. A page change
 * in the pager scrolls the strip, and a tap on a thumbnail moves the pager. Both directions rely
 * on the preview adapter's currentPositionInFocus as their shared state.
 */
package kz.fenvivik.flatfy.ui.building.construction

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.construction.ConstructionStatePointPhoto
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingConstructionBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.doOnPageSelected
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.gallery.fullscreen.AdapterGalleryFullscreen

@AndroidEntryPoint(BaseLayoutFragment::class)
class ConstructionFragment : Hilt_ConstructionFragment(R.layout.fragment_building_construction) {

    override val binding by viewBinding(FragmentBuildingConstructionBinding::bind)

    private val viewModel: ConstructionViewModel by viewModels()

    private val adapterConstruction by lazy {
        AdapterGalleryFullscreen()
    }

    /**
     * Tapping thumbnail i sets the pager to page i, which fires the page-selected callback below
     * and scrolls the strip.
     */
    internal val adapterConstructionPreview by lazy {
        AdapterConstructionPreview(this).apply {
            onItemClickListener = OnItemClickListener { _, i ->
                binding.pagerConstructionProgress.setCurrentItem(i)
            }
        }
    }

    override fun setupViews() {
        Insettie.applyTo(binding.tvConstructionProgressHeader, insets = Insettie.statusBar)
        Insettie.applyTo(
            binding.rvConstructionImagePreview,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        setupPagerAndPreview()
        observeConstructionPoints()
    }

    private fun setupPagerAndPreview() {
        with(binding) {
            with(pagerConstructionProgress) {
                adapter = adapterConstruction

                // Keeps the preview strip centred on the page shown in the pager
                doOnPageSelected(this@ConstructionFragment) { position ->
                    val scrollOffset = position - adapterConstructionPreview.currentPositionInFocus
                    rvConstructionImagePreview.scrollToPosition(adapterConstructionPreview.currentPositionInFocus)
                    rvConstructionImagePreview.smoothScrollBy(scrollOffset * adapterConstructionPreview.itemWidth, 0)
                    // Storing the new position makes the next offset relative to this page.
                    adapterConstructionPreview.currentPositionInFocus = position
                }
            }

            rvConstructionImagePreview.apply {
                adapter = adapterConstructionPreview
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    internal fun setupPointChips(constructionPoints: List<ConstructionStatePoint>) {
        with(binding) {
            // One job is shared by every chip added in this call, so checking another chip cancels
            // a previous chip's pending jump.
            var postScrollJob: Job? = null
            constructionPoints.forEachIndexed { index, constructionPoint ->
                chipConstructionPoints.addChip { it.apply {
                    // The chip label is built from the point's name and its number of photos.
                    text = context.getString(R.string.construction_point_variant_format)
                        .format(constructionPoint.name, constructionPoint.photos.size)

                    setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) return@setOnCheckedChangeListener

                        with(pagerConstructionProgress) {
                            // The pager and strip stay hidden while both adapters receive the new
                            // lists, and are shown again at the end of this listener.
                            invisible()
                            rvConstructionImagePreview.invisible()

                            // Focus starts on the last photo to match the pager's later jump to
                            // that index. For a point with no photos, lastIndex is -1.
                            adapterConstructionPreview.currentPositionInFocus = constructionPoint.photos.lastIndex
                            adapterConstructionPreview.submitList(constructionPoint.photos)
                            adapterConstruction.submitList(constructionPoint.photos.map(ConstructionStatePointPhoto::image))

                            postScrollJob?.cancel()
                            // The scope comes from the view tree's lifecycle owner. If there is
                            // none, nothing is launched and the pager keeps its current page.
                            postScrollJob = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                                // After a 200 ms wait, the pager jumps to the last photo without
                                // animation.
                                delay(200)
                                pagerConstructionProgress.setCurrentItem(
                                    constructionPoint.photos.lastIndex,
                                    false
                                )
                            }

                            visible()
                            rvConstructionImagePreview.visible()
                        }
                    }

                    // The listener is set before this line, so checking the first chip loads the
                    // first point's photos straight away.
                    if (index == 0) {
                        isChecked = true
                    }
                } }
            }
        }
    }

    /**
     * Returns the collection job. Each emitted list is passed to setupPointChips, which adds chips
     * for it.
     */
    private fun observeConstructionPoints(): Job {
        val constructionPoints = viewModel.constructionPoints
        // Collection pauses while the fragment is not resumed and is cancelled with the view's
        // lifecycle.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            constructionPoints.collect { setupPointChips(it) }
        }
    }

    companion object {
        /**
         * Builds the fragment with both ids stored in its arguments under the keys below.
         */
        fun newInstance(
            buildingId: Int,
            constructionHouseId: Int
        ) = ConstructionFragment().apply {
            arguments = bundleOf(
                "building_id" to buildingId,
                "building_construction_house_id" to constructionHouseId
            )
        }
    }

}
