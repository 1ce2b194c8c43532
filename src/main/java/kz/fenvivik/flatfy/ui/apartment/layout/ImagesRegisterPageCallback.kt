/*
 * Deferred action that registers the given ImagesPageChangeCallback on the pager only when
 * invoked, not at construction.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.viewpager2.widget.ViewPager2

internal class ImagesRegisterPageCallback(
    private val pager: ViewPager2,
    private val pageChangeCallback: ImagesPageChangeCallback
) :
    () -> Unit {

    override fun invoke() {
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }

}
