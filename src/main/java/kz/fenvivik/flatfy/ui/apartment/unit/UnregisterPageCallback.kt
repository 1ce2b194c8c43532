/*
 * Removes the pictures count callback from the pager when invoked. The instance must be the one
 * given to RegisterPageCallback so that the same callback is removed.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.viewpager2.widget.ViewPager2

/**
 * Extracted [ApartmentUnitFragment] pager [pageChangeCallback] unregister lambda.
 */
class UnregisterPageCallback constructor(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback
) : () -> Unit {

    override fun invoke() {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
