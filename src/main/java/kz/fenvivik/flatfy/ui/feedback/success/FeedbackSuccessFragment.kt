/*
 * Shows the feedback success bottom sheet. setupViews pads the sheet container for the navigation
 * bar, makes the close button hide the sheet, and starts the icon's gradient animation. The
 * animator is kept in a field so that onDestroyView can cancel it. Exit requests go through the
 * view model.
 */
package kz.fenvivik.flatfy.ui.feedback.success

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFeedbackSuccessBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.toPx

@AndroidEntryPoint(BottomSheetFragment::class)
class FeedbackSuccessFragment : Hilt_FeedbackSuccessFragment(R.layout.fragment_sheet_feedback_success) {

    override val binding by viewBinding(FragmentSheetFeedbackSuccessBinding::bind)
    /**
     * Lazy, so the behavior is looked up from binding.behaviorContainer on first use, once the
     * view is bound.
     */
    override val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }
    private val viewModel by viewModels<FeedbackSuccessViewModel>()

    /**
     * Stays null until setupAnimation runs. It is kept so the endless animation can be stopped
     * with the view.
     */
    private var gradientAnimator: ValueAnimator? = null

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            arrayOf<View>(
                binding.behaviorContainer,
            ), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING
        )

        binding.btnFeedbackFormSuccessClose.setOnClickListener {
            bottomSheetBehavior.hide()
        }
        setupAnimation()
    }

    // Endlessly pulses the radial gradient behind the success icon between the two colors
    private fun setupAnimation() = with(binding.ivFeedbackFormSuccess) {
        val colorStart = color(R.color.success_anim_from)
        val colorEnd = color(R.color.success_anim_to)
        val colors = intArrayOf(colorStart, colorEnd)

        val gradient = GradientDrawable(GradientDrawable.Orientation.BR_TL, colors).apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientRadius = 60f.toPx()
            setGradientCenter(0.5f, 0.5f)
            cornerRadius = 60f.toPx()
        }

        // ArgbEvaluator blends the ARGB ints channel by channel, and only the gradient's first
        // color animates. At fraction 0 the gradient runs from colorStart to colorEnd, and at
        // fraction 1 it is solid colorEnd.
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1000L
            addUpdateListener {
                gradient.colors = intArrayOf(it.animatedValue as Int, colorEnd)
                background = gradient
            }
            // REVERSE with a repeat count of -1 (ValueAnimator.INFINITE) plays 1000 ms forward,
            // then 1000 ms back, with no end.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
        }
        gradientAnimator = animator
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the infinite animator would keep writing backgrounds after the view is
        // gone.
        gradientAnimator?.cancel()
    }

    override fun exit() {
        viewModel.exit()
    }
}
