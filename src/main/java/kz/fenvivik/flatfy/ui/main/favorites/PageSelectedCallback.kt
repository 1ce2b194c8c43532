/*
 * Forwards each selected page position from the pager to the fragment's handleTabSelected, and
 * ignores scroll state and offset events.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.viewpager2.widget.ViewPager2

class PageSelectedCallback(
    private val fragment: FavoritesFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.handleTabSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
