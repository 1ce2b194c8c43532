/*
 * A bottom sheet where the user writes feedback text, picks tags and sends it. All views are wired
 * once in setupViews: the title and the tag chips come from FeedbackFormViewModel, text edits and
 * chip checks are forwarded to it, and the send button's enabled state follows its
 * isSendBtnEnabled flow. newInstance stores the trigger type and the feedback type in the fragment
 * arguments, under keys declared in the view model's companion.
 */
package kz.fenvivik.flatfy.ui.feedback.form

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.user.feedback.UserFeedback
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFeedbackFormBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel.Companion.FEEDBACK_TRIGGERED_TYPE_KEY
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel.Companion.FEEDBACK_TYPE_KEY

@AndroidEntryPoint(BottomSheetFragment::class)
class FeedbackFormFragment : Hilt_FeedbackFormFragment(R.layout.fragment_sheet_feedback_form) {

    override val binding: FragmentSheetFeedbackFormBinding by viewBinding(FragmentSheetFeedbackFormBinding::bind)

    /**
     * Resolved lazily on first use, because the binding exists only once the view is created. The
     * send button hides the sheet through this behavior.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    private val viewModel by viewModels<FeedbackFormViewModel>()

    override fun setupViews() {
        super.setupViews()

        // The top spacer takes the status bar inset, so the sheet's content starts below the
        // status bar.
        Insettie.applyTo(arrayOf(binding.viewTopMargin), Insettie.statusBar)
        // The flags are combined with or, so the bottom spacer is sized (SIZE strategy) by
        // whichever of the navigation bar and keyboard insets applies.
        Insettie.applyTo(
            arrayOf<View>(binding.viewFeedbackFormBottomMargin),
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.SIZE
        )

        binding.tvFeedbackFormTitle.setText(viewModel.title)
        // One checkable chip is added per tag, in the order the view model lists them.
        viewModel.tags.forEach { tag -> addTagChip(tag) }

        binding.inputFeedbackFormMessage.apply {
            setStrokeBackground()
            // Every edit passes the whole current text, which may be null, to the view model.
            // Whether sending is allowed is decided there and comes back through isSendBtnEnabled.
            doOnTextChanged { text, _, _, _ -> viewModel.handleTextInput(text) }
            hideKeyboardOnImeDone()
        }

        binding.btnFeedbackIssueSend.setOnClickListener {
            // Sending is started first, and then the sheet is hidden right away, without waiting
            // for any result.
            viewModel.sendFeedback()
            bottomSheetBehavior.hide()
        }

        // Collection runs only while the fragment is resumed. This flow is the only thing that
        // changes the button's enabled state.
        lifecycleScope.launchWhenResumed {
            viewModel.isSendBtnEnabled.collect { binding.btnFeedbackIssueSend.isEnabled = it }
        }
    }

    private fun addTagChip(tag: UserFeedback.Tag) = binding.chipGroupFeedback.addChip {
        it.setText(tag.toTitle())
        it.isCheckable = true
        it.setOnCheckedChangeListener { _, isChecked -> viewModel.handleCheckedTag(tag, isChecked) }
    }

    override fun exit() {
        viewModel.exit()
    }

    /**
     * This sheet sends no screen view event.
     */
    override fun sendScreenViewEvent() = Unit

    companion object {

        fun newInstance(
            triggerType: UserFeedback.TriggerType,
            feedbackType: FeedbackType
        ) = FeedbackFormFragment().apply {
            // bundleOf throws at runtime if either value's type cannot be stored in a Bundle.
            arguments = bundleOf(
                FEEDBACK_TRIGGERED_TYPE_KEY to triggerType,
                FEEDBACK_TYPE_KEY to feedbackType,
            )
        }
    }
}
