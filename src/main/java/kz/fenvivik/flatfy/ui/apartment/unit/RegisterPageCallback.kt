/*
 * Registers the pictures count callback on the pager when invoked, and UnregisterPageCallback
 * removes that same instance.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.viewpager2.widget.ViewPager2

/**
 * Extracted [ApartmentUnitFragment] pager [pageChangeCallback] register lambda.
 */
class RegisterPageCallback constructor(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback
) : () -> Unit {

    override fun invoke() {
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
