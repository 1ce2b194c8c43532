/*
 * Shows a bottom sheet asking how a phone call went and sends the chosen answer to analytics
 * through the view model. Each of the four buttons hides the sheet and sends its own answer. The
 * "no" button also tells the view model to open the call feedback form later. Leaving the screen
 * goes through the view model, which closes this screen and then runs that pending step.
 * `newInstance` stores the building id under the view model's key, and the view model reads it
 * from its saved state.
 */
package kz.fenvivik.flatfy.ui.feedback.call

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.analytics.generated.Analytics
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFeedbackCallBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class FeedbackCallFragment : Hilt_FeedbackCallFragment(R.layout.fragment_sheet_feedback_call) {

    override val binding: FragmentSheetFeedbackCallBinding by viewBinding(FragmentSheetFeedbackCallBinding::bind)
    /**
     * Lazy, so the behavior is looked up once, on first use, after the binding can reach
     * `behaviorContainer`.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }
    private val viewModel: FeedbackCallViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        // Pads the sheet container by the navigation bar inset, so the buttons sit above the
        // system navigation bar.
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        setupFeedbackBtns()
    }

    private fun setupFeedbackBtns() {
        with(binding) {
            btnCallFeedbackYes.setOnClickListener {
                bottomSheetBehavior.hide()
                viewModel.sendCallFeedbackAnalytics(Analytics.Answer.SATISFIED)
            }
            // This is the only answer that also schedules the feedback form. The form is not
            // opened here; it opens only when `exit` runs.
            btnCallFeedbackNo.setOnClickListener {
                bottomSheetBehavior.hide()
                viewModel.openCallFeedbackForm()
                viewModel.sendCallFeedbackAnalytics(Analytics.Answer.NOT_SATISFIED)
            }
            btnCallFeedbackNoCall.setOnClickListener {
                bottomSheetBehavior.hide()
                viewModel.sendCallFeedbackAnalytics(Analytics.Answer.CALL_CANCELED)
            }
            btnCallFeedbackNotAvailable.setOnClickListener {
                bottomSheetBehavior.hide()
                viewModel.sendCallFeedbackAnalytics(Analytics.Answer.CALL_FAILED)
            }
        }
    }

    /**
     * Delegated so the view model can run its pending step after the router has left this screen.
     */
    override fun exit() = viewModel.exit()

    /**
     * This sheet sends no screen view event of its own.
     */
    override fun sendScreenViewEvent() = Unit

    companion object {
        /**
         * The argument key is the view model's own constant, so `viewModels()` passes the id into
         * its `SavedStateHandle`.
         */
        fun newInstance(buildingId: Int): FeedbackCallFragment {
            return FeedbackCallFragment().apply {
                arguments = bundleOf(
                    FeedbackCallViewModel.BUILDING_ID_KEY to buildingId
                )
            }
        }
    }
}
