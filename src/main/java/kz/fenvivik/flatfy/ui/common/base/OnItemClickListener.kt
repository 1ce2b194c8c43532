package kz.fenvivik.flatfy.ui.common.base

/**
 * Click on a list item: the item and its adapter position.
 */
fun interface OnItemClickListener<T> {
    fun onItemClick(model: T, position: Int)
}
