/*
 * Raises a shared flag while a camera animation runs and reports its start and end to an optional
 * callback. MapMoveListener reads the same flag to tell moves made by animation from user drags.
 */
package kz.fenvivik.flatfy.ui.realty

import android.animation.Animator
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import kotlin.jvm.internal.Ref

class MapCameraAnimationListener internal constructor(
    private val isCameraChangedFromTask: Ref.BooleanRef,
    private val animationCompletion: ((MapCameraTask.AnimationState) -> Unit)?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        isCameraChangedFromTask.element = true
        animationCompletion?.invoke(MapCameraTask.AnimationState.START)
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        isCameraChangedFromTask.element = false
        animationCompletion?.invoke(MapCameraTask.AnimationState.END)
    }

    override fun onAnimationCancel(animation: Animator) {
        isCameraChangedFromTask.element = false
        // A cancel is reported as END as well, so the flag is cleared and the callback hears a
        // finish however the animation stops.
        animationCompletion?.invoke(MapCameraTask.AnimationState.END)
    }
}
