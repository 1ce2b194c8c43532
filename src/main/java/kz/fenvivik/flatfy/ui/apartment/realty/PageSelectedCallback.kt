/*
 * Page change callback that keeps the picture counter text in step with the image pager. It
 * handles only page selection and ignores scroll events.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

internal class PageSelectedCallback(
    private val binding: FragmentApartmentSecondaryBinding,
    private val pager: ViewPager2,
    private val apartmentImages: List<*>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so for page 0 of 5 images the slash formatter receives 1 and 5.
        binding.tvPicturesCount.text =
            String.format(pager.getString(R.string.slash_formatter), position + 1, apartmentImages.size)
    }
}
