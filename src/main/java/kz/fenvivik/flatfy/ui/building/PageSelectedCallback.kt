/*
 * Keeps the picture counter on the building screen in step with the pager, rewriting it each time
 * a page becomes selected while scroll events change nothing. RegisterPageChangeCallback and
 * UnregisterPageChangeCallback add and remove this same instance.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.viewpager2.widget.ViewPager2

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingDetailsBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

internal class PageSelectedCallback(
    private val binding: FragmentBuildingDetailsBinding,
    private val pager: ViewPager2,
    private val buildingRenders: List<Any>,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no action
    }

    /**
     * Positions are zero-based, so selecting the first of five renders passes 1 and 5 to the
     * slash_formatter string.
     */
    override fun onPageSelected(position: Int) {
        binding.tvPicturesCount.text = pager.getString(R.string.slash_formatter).format(position + 1, buildingRenders.size)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no action
    }
}
