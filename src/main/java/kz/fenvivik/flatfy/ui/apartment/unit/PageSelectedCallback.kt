/*
 * Keeps the pictures count label in step with the pager by reformatting it whenever a page becomes
 * selected.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

/**
 * Extracted [ViewPager2.OnPageChangeCallback] implementation. This class handles the pictures
 * count change.
 */
class PageSelectedCallback constructor(
    private val binding: FragmentApartmentPrimaryBinding,
    private val pager: ViewPager2,
    private val apartmentImages: List<*>
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Scroll state and scroll offsets do not change the label, so these callbacks do nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so selecting the first of five images formats the string with 1
        // and 5.
        binding.tvPicturesCount.text = pager.getString(R.string.slash_formatter).format(
            position + 1,
            apartmentImages.size
        )
    }
}
