/*
 * Extends CustomBinding with a behaviorContainer view and two factories. One makes a
 * BottomSheetBehavior that can hide and skips the collapsed state; the other makes a
 * CoordinatorLayout that fills its parent and can host such a behavior.
 */
package kz.fenvivik.flatfy.ui.common.base

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

interface BehaviorCustomBinding : CustomBinding {
    val behaviorContainer: View

    fun createBottomSheetBehavior() = BottomSheetBehavior<View>().apply {
        isHideable = true
        skipCollapsed = true
    }

    fun createCoordinatorLayout(context: Context) = CoordinatorLayout(context).apply {
        layoutParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
    }
}
