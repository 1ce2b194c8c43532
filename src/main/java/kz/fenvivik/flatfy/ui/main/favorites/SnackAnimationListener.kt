package kz.fenvivik.flatfy.ui.main.favorites

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

/**
 * Ending the scale animation is what times the snack out: the view is removed, then removeAction
 * runs.
 */
internal class SnackAnimationListener(
    private val container: LinearLayout,
    private val snackView: View,
    private val removeAction: () -> Unit,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Removing a view the cap of four snacks already dropped leaves the container unchanged.
        container.removeView(snackView)
        removeAction()
    }
}
