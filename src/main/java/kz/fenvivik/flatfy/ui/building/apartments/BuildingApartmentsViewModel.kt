/*
 * Reads the building id and an optional unit group id from saved state, then fills one fragment's
 * tab strip and ViewPager2. setupPagerAndTabs loads the building's unit groups in the view
 * lifecycle scope. It builds a TabListing and a page factory per group and keeps tab selection in
 * step with the pager. A failed load is logged and leaves the tabs and pager as they were.
 */
package kz.fenvivik.flatfy.ui.building.apartments

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.repository.ApartmentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.doOnPageSelected
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * One tab and one page per unit group of the building; the group the screen was opened for is
 * shown first.
 */
@HiltViewModel
class BuildingApartmentsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Required: creating the view model without it throws at construction.
     */
    private val buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building id cannot be null")

    /**
     * Optional; when it is null or matches no group, the first tab is chosen.
     */
    private val layoutGroupId = savedStateHandle.get<Int>(LAYOUT_GROUP_ID_KEY)

    fun setupPagerAndTabs(fragment: Fragment, pager: ViewPager2, tabsContainer: LinearLayout) {
        // Scoped to the view lifecycle, so destroying the view cancels the load before the views
        // below are touched.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val groups = runCatching { apartmentRepository.getBuildingUnits(buildingId) }
                .onFailure { logError("Could not load building units.", it) }
                .getOrNull() ?: return@launch
            // Cleared first, so a repeated call does not add a second set of tabs.
            tabsContainer.removeAllViews()
            groups.forEachIndexed { index, group ->
                tabsContainer.addView(TabListing(tabsContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                        marginStart = if (index != 0) dp24 else 0
                    }
                    title.text = group.namePlural ?: group.name
                    setOnClickListener { pager.currentItem = index }
                })
            }
            // Factories rather than fragments, so FragmentStateAdapter creates a page only when it
            // asks for one and gets a fresh instance each time.
            val pages = groups.map { group -> { BuildingApartmentsPageFragment.newInstance(group.id, group.apartments) } }
            pager.adapter = object : FragmentStateAdapter(fragment) {
                override fun getItemCount(): Int = pages.size

                override fun createFragment(position: Int): Fragment = pages[position]()
            }
            pager.doOnPageSelected(fragment.viewLifecycleOwner) { position ->
                tabsContainer.children.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
            // For example, groups with ids 5, 8 and 9 and a layoutGroupId of 8 give index 1; an id
            // of 7 gives -1, which is raised to 0.
            val selected = groups.indexOfFirst { it.id == layoutGroupId }.coerceAtLeast(0)
            // With no groups, getChildAt returns null and no tab is marked.
            tabsContainer.getChildAt(selected)?.isSelected = true
            // false jumps to the page without a scroll animation.
            pager.setCurrentItem(selected, false)
        }
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
        const val LAYOUT_GROUP_ID_KEY = "layout_group_id"
    }
}
