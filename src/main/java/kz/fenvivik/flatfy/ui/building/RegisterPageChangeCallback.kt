/*
 * Wraps the registration of the picture counter callback on the pager as a no-argument function.
 * Undoing it needs the same callback instance.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.viewpager2.widget.ViewPager2

internal class RegisterPageChangeCallback(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback,
) : () -> Unit {
    override fun invoke() {
        registerCallback()
    }

    fun registerCallback() {
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
