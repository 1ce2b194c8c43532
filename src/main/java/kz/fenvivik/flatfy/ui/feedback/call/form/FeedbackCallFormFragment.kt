/*
 * Shows a bottom-sheet form for requesting a feedback call, made up of name, email and question
 * fields plus a send button. Each text change is pushed into the view model, which owns the form
 * state. The send button's enabled state follows the view model's flow. Tapping send starts the
 * view model's send job and waits for it before deciding whether to close the sheet.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFeedbackCallFormBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground

/**
 * The base class is passed to the annotation, so the generated Hilt_ superclass extends
 * BottomSheetFragment.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class FeedbackCallFormFragment : Hilt_FeedbackCallFormFragment(R.layout.fragment_sheet_feedback_call_form) {

    private val viewModel: FeedbackCallFormViewModel by viewModels()
    override val binding: FragmentSheetFeedbackCallFormBinding by viewBinding(FragmentSheetFeedbackCallFormBinding::bind)
    /**
     * Lazy, because the binding exists only after the view has been created.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    override fun sendScreenViewEvent() {}

    override fun setupViews() {
        super.setupViews()

        // Padding for the navigation bar and the IME keeps the scroll content above the keyboard.
        Insettie.applyTo(
            arrayOf<View>(binding.scrollCallFeedback),
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING
        )
        setupNameInput()
        setupEmailInput()
        setupQuestionInput()

        binding.btnFeedbackCallFormSend.setOnClickListener {
            // The send starts right away on click, and the returned job is only awaited inside the
            // coroutine.
            val sending = viewModel.sendFeedback()
            // The sheet is hidden once the request is sent; a failed send leaves the sheet and its
            // input as they are.
            viewLifecycleOwner.lifecycleScope.launch {
                sending.join()
                if (!sending.isCancelled) bottomSheetBehavior.hide()
            }
        }
        observeSendEnabled()
    }

    private fun setupNameInput() = binding.inputFeedbackCallFormName.run {
        // The text is set before the listener is attached, so restoring the value does not write
        // it back; null text becomes "".
        setText(viewModel.name)
        setStrokeBackground()
        doOnTextChanged { text, _, _, _ -> viewModel.name = text?.toString() ?: "" }
    }

    private fun setupEmailInput() = binding.inputFeedbackCallFormEmail.run {
        setText(viewModel.email)
        setStrokeBackground()
        doOnTextChanged { text, _, _, _ -> viewModel.email = text?.toString() ?: "" }
    }

    private fun setupQuestionInput() {
        binding.inputFeedbackCallFormQuestion.apply {
            setStrokeBackground()
            // The question field is not prefilled, and its raw text goes through
            // handleQuestionInput instead of a plain property.
            doOnTextChanged { text, _, _, _ -> viewModel.handleQuestionInput(text) }
            hideKeyboardOnImeDone()
        }
    }

    private fun observeSendEnabled(): Job {
        val sendBtnEnabled = viewModel.isSendBtnEnabled
        // Collection is tied to the fragment's lifecycle and suspends while the fragment is below
        // RESUMED.
        return lifecycleScope.launchWhenResumed {
            sendBtnEnabled.collect {
                binding.btnFeedbackCallFormSend.isEnabled = it
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {
        /**
         * The building id is only stored under "building_id" here, and that key must match where
         * it is read.
         */
        fun newInstance(buildingId: Int) = FeedbackCallFormFragment().apply {
            arguments = bundleOf(
                "building_id" to buildingId
            )
        }
    }
}
