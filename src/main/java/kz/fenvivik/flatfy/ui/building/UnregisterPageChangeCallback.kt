/*
 * Removes the picture counter callback from the pager as a no-argument function, which has effect
 * only for the instance registered earlier.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.viewpager2.widget.ViewPager2

internal class UnregisterPageChangeCallback(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback,
) : () -> Unit {
    override fun invoke() {
        unregisterCallback()
    }

    fun unregisterCallback() {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
