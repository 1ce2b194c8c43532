/*
 * Function value that removes the page-selected callback from the pager. It is the counterpart of
 * RegisterPageCallback.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.viewpager2.widget.ViewPager2

internal class UnregisterPageCallback(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback
) : () -> Unit {
    override fun invoke() {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
