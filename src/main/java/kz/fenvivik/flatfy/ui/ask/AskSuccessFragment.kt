/*
 * Shows a bottom sheet confirming a request, puts the title held by AskSuccessViewModel into its
 * subtitle and pulses a gradient behind the success icon. newInstance stores the title in the
 * arguments under the view model's key, and the view model reads it back from its saved state.
 * setupViews pads the sheet for the navigation bar, makes the close button hide the sheet, formats
 * the subtitle and starts the animation. onDestroyView cancels that animation, and exit is passed
 * on to the view model.
 */
package kz.fenvivik.flatfy.ui.ask

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskSuccessBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.toPx

@AndroidEntryPoint(BottomSheetFragment::class)
class AskSuccessFragment : Hilt_AskSuccessFragment(
        R.layout.fragment_sheet_ask_success
    ) {

    companion object {
        fun newInstance(title: String) = AskSuccessFragment().apply {
            // The key must equal OBJECT_TITLE, because the view model reads its SavedStateHandle,
            // which is seeded from these fragment arguments.
            arguments = bundleOf(AskSuccessViewModel.OBJECT_TITLE to title)
        }
    }

    private val viewModel: AskSuccessViewModel by viewModels()
    override val binding by viewBinding(FragmentSheetAskSuccessBinding::bind)

    /**
     * Lazy, so the binding is only touched once the view exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    @Suppress("DEPRECATION")
    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        binding.btnAskFormSuccessClose.setOnClickListener {
            bottomSheetBehavior.hide()
        }

        binding.tvAskFormSuccessSubtitle1.text = String.format(
            getString(R.string.fg_ask_form_success_subtitle_format),
            viewModel.title
        )

        setupAnimation()
    }

    /**
     * Kept so that onDestroyView can stop the endlessly repeating animator.
     */
    private var gradientAnimator: ValueAnimator? = null

    // Pulses the radial gradient behind the success icon between the two colors
    private fun setupAnimation() = binding.ivAskFormSuccess.run {
        val colorFrom = color(R.color.success_anim_from)
        val colorTo = color(R.color.success_anim_to)
        val drawable = GradientDrawable(GradientDrawable.Orientation.BR_TL, intArrayOf(colorFrom, colorTo)).apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientRadius = 60f.toPx()
            setGradientCenter(0.5f, 0.5f)
            cornerRadius = 60f.toPx()
        }

        gradientAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1000
            addUpdateListener {
                val color = it.animatedValue as Int
                // Only the centre colour of the radial gradient changes, while the outer colour
                // stays at colorTo, and the drawable is set as the background again on each frame.
                drawable.colors = intArrayOf(color, colorTo)
                background = drawable
            }
            repeatMode = ValueAnimator.REVERSE
            // Runs 1000 ms from colorFrom to colorTo, then back again, and repeats until it is
            // cancelled.
            repeatCount = ValueAnimator.INFINITE
        }
        gradientAnimator?.start()
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the infinite animator would keep updating the background of a destroyed
        // view.
        gradientAnimator?.cancel()
    }

}
