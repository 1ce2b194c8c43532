/*
 * Wraps one pager and callback pair, so removing the callback can be stored and run later as a
 * plain function.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.viewpager2.widget.ViewPager2

// Снимает callback смены страницы с ViewPager2
private class PageSelectedUnregister(
    private val pager: ViewPager2,
    private val callback: ImagesPageChangeCallback
) : () -> Unit {

    override fun invoke() {
        pager.unregisterOnPageChangeCallback(callback)
    }
}
