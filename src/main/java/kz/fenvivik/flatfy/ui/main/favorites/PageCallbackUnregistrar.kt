/*
 * Removes the held callback from the pager when invoked, so it must hold the instance that was
 * registered.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.viewpager2.widget.ViewPager2

class PageCallbackUnregistrar(
    private val pager: ViewPager2,
    private val pageChangeCallback: PageSelectedCallback,
) : Function0<Unit> {

    override fun invoke() {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
