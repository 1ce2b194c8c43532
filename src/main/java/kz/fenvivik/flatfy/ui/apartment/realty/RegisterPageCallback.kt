/*
 * Function value that registers the given page-selected callback on the pager each time it is
 * invoked.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.viewpager2.widget.ViewPager2

internal class RegisterPageCallback(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback
) : () -> Unit {
    override fun invoke() {
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
