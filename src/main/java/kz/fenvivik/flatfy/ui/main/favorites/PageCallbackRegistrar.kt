/*
 * Registers the held page callback on the pager when invoked, and is paired with
 * PageCallbackUnregistrar.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.viewpager2.widget.ViewPager2

class PageCallbackRegistrar(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback,
) : Function0<Unit> {

    override fun invoke() {
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
