/*
 * Shows a generic undo bar whose caption and outcomes are supplied as lambdas. After inflation,
 * viewSetup fills the view and a 3-second fill animation starts. The bar is then added to
 * container. When the animation ends, removeAction runs. A tap on the restore button runs
 * restoreAction instead. Both paths detach the bar before calling out.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

class SnackChildInflateListener(
    private val viewSetup: (View) -> Unit,
    private val container: LinearLayout,
    private val removeAction: () -> Unit,
    private val restoreAction: () -> Unit
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(
        view: View,
        resid: Int,
        parent: ViewGroup?
    ) {
        // Fill bar slides in from the left; when it finishes the removal becomes final
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        // The bar starts one parent width to the left and slides to its own position over 3000 ms.
        translate.duration = 3000L

        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                container.removeView(view)
                // The view is removed before the callback runs, so removeAction sees the bar
                // already gone from container.
                removeAction()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // viewSetup runs before the view is attached or animated, so it can only rely on the
        // inflated view itself.
        viewSetup(view)
        val viewFillFavoriteRestore = view.findViewById<View>(R.id.viewFillFavoriteRestore)
        viewFillFavoriteRestore.startAnimation(translate)
        view.findViewById<View>(R.id.btnFavoriteRestore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(btnView: View) {
                container.removeView(view)
                restoreAction()
            }
        })

        container.addView(view)

        val ivRestore = view.findViewById<LottieAnimationView>(R.id.ivItemFavoriteRestore)
        // The delay waits until the bar has been on screen 500 ms. It is skipped entirely if no
        // lifecycle owner is found above the view.
        ivRestore.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(500L)
            ivRestore.playAnimation()
        }
    }
}
