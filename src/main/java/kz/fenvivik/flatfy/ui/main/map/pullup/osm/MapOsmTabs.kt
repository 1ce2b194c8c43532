/*
 * Two pieces of a tabbed pager: an adapter that gives ViewPager2 one page per factory, and a
 * callback that marks the matching tab view as selected. They are linked only through positions,
 * so the factories and the tab views must come in the same order.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Pager adapter over page fragment factories; a position builds a new instance on every call.
 */
class TabsPagerAdapter(fragment: Fragment, private val pages: List<() -> Fragment>) : FragmentStateAdapter(fragment) {
    /**
     * Each call builds a new fragment from the factory at that position.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()
    override fun getItemCount(): Int = pages.size
}

/**
 * Keeps the selected tab view in [tabsContainer] in step with the pager's current page.
 */
class TabsPageSelectedListener(private val tabsContainer: LinearLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With position 1, the second child is selected and all the others are cleared. Children
        // past the page count are never selected.
        tabsContainer.children.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }
}
