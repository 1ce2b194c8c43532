/*
 * Pads the bottom of the fragment's scroll view once, after the first layout of the view it
 * listens to, so that content shorter than the display is lengthened.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight

/**
 * Добавляем нижний отступ скроллу, если контент меньше высоты экрана
 */
class NextLayoutChangeListener(
    private val publishRoot: View,
    private val fragment: RealtyAddFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val totalHeight = publishRoot.height + v.height
        val diff = publishRoot.context.getDisplayHeight() - totalHeight
        // With a display of 2000 and heights of 600 and 900, 500 is added to the padding; the
        // padding is left alone when the content already fills the display.
        if (diff > 0) with(fragment.binding.scrollRealtyAdd) {
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom + diff)
        }
    }

}
