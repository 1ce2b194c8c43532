/*
 * Keeps the picture counter in step with the pager by writing the selected page's one-based
 * position against the image count through the slash_formatter string. The scroll callbacks do
 * nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.viewpager2.widget.ViewPager2

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

internal class ImagesPageChangeCallback(
    private val binding: FragmentApartmentPrimaryBinding,
    private val pager: ViewPager2,
    private val apartmentImages: List<Any>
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
        // Position is zero-based, so selecting the first of five images passes 1 and 5 to the
        // format string.
        binding.tvPicturesCount.text = String.format(
            pager.getString(R.string.slash_formatter),
            position + 1,
            apartmentImages.size
        )
    }

}
