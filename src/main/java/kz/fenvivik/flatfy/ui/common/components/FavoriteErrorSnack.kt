package kz.fenvivik.flatfy.ui.common.components

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import com.google.android.material.snackbar.BaseTransientBottomBar
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteErrorView
import kz.fenvivik.flatfy.ui.common.extensions.dp8

/**
 * Snack that tells a favorite could not be changed for lack of connection; its close button
 * dismisses it.
 */
class FavoriteErrorSnack private constructor(
    parent: ViewGroup,
    content: FavoriteErrorView,
) : BaseTransientBottomBar<FavoriteErrorSnack>(parent, content, content) {

    init {
        // The card draws itself; the bar around it stays transparent.
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setPadding(dp8, 0, dp8, dp8)
        content.setOnCloseButtonClickListener { dismiss() }
    }

    /**
     * Lifts the snack by [offset] px, e.g. above a bottom navigation that covers the parent's bottom.
     */
    fun setBottomOffset(offset: Int): FavoriteErrorSnack = apply {
        view.updatePadding(bottom = dp8 + offset)
    }

    companion object {
        fun make(view: View): FavoriteErrorSnack {
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view")
            return FavoriteErrorSnack(parent, FavoriteErrorView(parent.context)).apply {
                duration = LENGTH_LONG
            }
        }

        /**
         * Same choice of parent as a Snackbar: the nearest CoordinatorLayout, else the window's
         * content frame, else the topmost FrameLayout above the view.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                current = current.parent as? View
            }
            return fallback
        }
    }
}
