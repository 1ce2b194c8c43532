/*
 * Shows a bottom sheet that asks whether the user likes the app and passes each answer to
 * FeedbackLandingViewModel. Both buttons report to the view model first and then hide the sheet.
 * Closing the screen is left entirely to the view model through exit. newInstance stores the
 * trigger type and feedback type in the arguments, from which the view model reads them.
 */
package kz.fenvivik.flatfy.ui.feedback.landing

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.user.feedback.UserFeedback
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFeedbackLandingBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel.Companion.FEEDBACK_TRIGGERED_TYPE_KEY
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel.Companion.FEEDBACK_TYPE_KEY

@AndroidEntryPoint(BottomSheetFragment::class)
class FeedbackLandingFragment : Hilt_FeedbackLandingFragment(R.layout.fragment_sheet_feedback_landing) {

    override val binding: FragmentSheetFeedbackLandingBinding by viewBinding(FragmentSheetFeedbackLandingBinding::bind)

    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    private val viewModel by viewModels<FeedbackLandingViewModel>()

    override fun setupViews() {
        super.setupViews()

        // Pads the sheet container by the navigation bar inset, so the buttons are not drawn under
        // the system navigation bar.
        Insettie.applyTo(arrayOf<View>(binding.behaviorContainer), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)

        binding.btnFeedbackLandingNo.setOnClickListener {
            // The view model is told before the sheet hides, so the interaction flag and the
            // queued form navigation are in place before any later exit.
            viewModel.handleNoClicked()
            bottomSheetBehavior.hide()
        }
        binding.btnFeedbackLandingYes.setOnClickListener {
            viewModel.handleYesClicked(it.context)
            bottomSheetBehavior.hide()
        }
    }

    /**
     * The view model decides what closing means: whether to postpone the prompt and whether to
     * open the feedback form.
     */
    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() = Unit

    companion object {

        fun newInstance(
            triggerType: UserFeedback.TriggerType,
            feedbackType: FeedbackType
        ): FeedbackLandingFragment {
            return FeedbackLandingFragment().apply {
                // These keys are the ones FeedbackLandingViewModel reads from its
                // SavedStateHandle, and if either is missing its requireNotNull throws when the
                // view model is built.
                arguments = bundleOf(
                    FEEDBACK_TRIGGERED_TYPE_KEY to triggerType,
                    FEEDBACK_TYPE_KEY to feedbackType,
                )
            }
        }
    }
}
