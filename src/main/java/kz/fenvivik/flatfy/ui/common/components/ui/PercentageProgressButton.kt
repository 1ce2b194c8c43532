/*
 * A round card that shows a 0–100 value both as a determinate ring and as centred percentage text,
 * and can spin the ring while waiting for a value. setProgress checks the value, then either waits
 * for a pending loading job or resets the ring's rotation before animateProgress runs.
 * animateProgress moves the text with a shared ValueAnimator while the indicator animates itself.
 * setLoading starts a coroutine on the view tree lifecycle scope that rotates the ring and
 * relaunches itself. The job field is the state that setProgress and onDetachedFromWindow cancel.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class PercentageProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    /**
     * Format string read once and filled with an Int percentage on every text update.
     */
    private val percentageFormatter = getString(R.string.percent_formatter)

    /**
     * Built on first use and reused by every setProgress call; setIntValues retargets it, and its
     * listener only rewrites the text.
     */
    private val animator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 1000
            interpolator = LinearOutSlowInInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                textView.text = String.format(percentageFormatter, value)
            }
        }
    }

    val textView = MaterialTextView(context, attrs, android.R.attr.textViewStyle).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        gravity = Gravity.CENTER
        setTextAppearance(context, R.style.TA_Body_Medium)
        text = "0%"
    }

    val progressBar = CircularProgressIndicator(
        context, attrs, R.attr.circularProgressIndicatorStyle
    ).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        isIndeterminate = false
        min = 0
        max = 100
        progress = 0
        indicatorInset = 2.toPx()
        indicatorSize = 64.toPx()
        trackThickness = dp4
        setIndicatorColor(color(R.color.success))
    }

    /**
     * Null until setLoading first launches a loop; it then holds the newest iteration.
     */
    private var startLoopedAnimationJob: Job? = null

    init {
        cardElevation = 16f.toPx()
        shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            R.style.Jalvomex_Shape_Round_Circle,
            R.style.Jalvomex_Shape_Round_Circle
        ).build()
        // At this point the ring's progress is already 0, so animateProgress only sets the text
        // and starts no animation.
        setProgress(0)
        addView(textView)
        addView(progressBar)
    }

    fun setProgress(progress: Int) {
        // Both ends are allowed, so 0 and 100 pass and -1 or 101 throw.
        if ((progress < 0) or (progress > 100))
            throw IllegalArgumentException("Progress is out of range")
        animator.cancel()
        // Let a running loading rotation finish before showing the progress
        startLoopedAnimationJob?.takeIf { !it.isCompleted }?.run {
            invokeOnCompletion {
                // This cancels whatever job the field holds when the handler runs, which can be
                // the next iteration that the loop's own completion handler has just launched.
                startLoopedAnimationJob?.cancel()
                animateProgress(progress)
            }
        } ?: run {
            progressBar.rotation = 0f
            animateProgress(progress)
        }
    }

    private fun animateProgress(progress: Int) {
        // Skipping the animation when the value is unchanged avoids a zero-length animator run,
        // while still refreshing the text.
        if (progressBar.progress == progress) {
            textView.text = String.format(percentageFormatter, progress)
            return
        }
        // Going from 30 to 70, the text counts 30 to 70 over 1000 ms while the indicator animates
        // to 70 by itself.
        animator.setIntValues(progressBar.progress, progress)
        animator.start()
        progressBar.setProgress(progress, true)
    }

    fun setLoading() {
        // A full ring is treated as done, so no spinning starts.
        if (progressBar.progress == 100)
            return
        dispatchLoadingAnimation()
    }

    private fun dispatchLoadingAnimation() {
        // Stops a second loop from starting while one job is still active.
        if (startLoopedAnimationJob?.isCompleted == false)
            return
        // If no lifecycle owner is found, the safe calls give null and no loop starts.
        startLoopedAnimationJob =
            progressBar.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                // The job finishes at about 500 ms, just after starting the 500 ms spin, and the
                // next job's 500 ms delay runs during that spin, so the turns follow each other
                // without a gap.
                delay(500)
                progressBar.animate()
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .rotationBy(360f)
                    .withEndAction {
                        progressBar.rotation = 0f
                    }
                    .start()
            }.apply {
                // Keep looping the rotation until the job is cancelled
                this?.invokeOnCompletion {
                    // Only a normal finish restarts the loop, so cancelling the job ends the
                    // spinning.
                    if (it !is CancellationException) {
                        dispatchLoadingAnimation()
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both the text animation and the loop once the view leaves the window.
        animator.cancel()
        startLoopedAnimationJob?.cancel()
    }
}
