/*
 * Gives grid position 0 a span of 2 and every other position a span of 1, so positions 0, 1 and 2
 * take 2, 1 and 1 spans.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.recyclerview.widget.GridLayoutManager

class RealtyAddStep4SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) ADD_PHOTO_FOR_ITEM_SPAN_SIZE else ITEM_SPAN_SIZE
    }

    private companion object {
        private const val ADD_PHOTO_FOR_ITEM_SPAN_SIZE = 2
        private const val ITEM_SPAN_SIZE = 1
    }
}
