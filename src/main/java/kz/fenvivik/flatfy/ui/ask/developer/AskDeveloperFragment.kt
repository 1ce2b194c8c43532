/*
 * Presents a bottom-sheet form for asking a developer a question, with AskDeveloperViewModel
 * holding the form state. Each of the four text inputs writes its text into the view model on
 * every change, and the name, phone and email inputs are first filled from it. The send button's
 * enabled state follows the view model's isSendEnabled flow. Pressing send starts the view model's
 * send job and hides the sheet only after that job finishes without being cancelled.
 */
package kz.fenvivik.flatfy.ui.ask.developer

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskDeveloperBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground

@AndroidEntryPoint(BottomSheetFragment::class)
class AskDeveloperFragment : Hilt_AskDeveloperFragment(R.layout.fragment_sheet_ask_developer) {

    override val binding by viewBinding(FragmentSheetAskDeveloperBinding::bind)

    private val viewModel by viewModels<AskDeveloperViewModel>()

    /**
     * Lazy, so the behavior is looked up from the binding on first use rather than when the
     * fragment is constructed.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    companion object {
        /**
         * The id and name are stored in the arguments bundle under these string keys, so any
         * reader must use the same keys.
         */
        fun newInstance(developerId: Int, developerName: String) = AskDeveloperFragment().apply {
            arguments = bundleOf(
                "developer_id" to developerId,
                "developer_name" to developerName
            )
        }
    }

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(binding.viewTopMargin, Insettie.systemBars)

        // Padding the scroll view by the navigation-bar and keyboard insets keeps the lower fields
        // and the send button reachable while the keyboard is open.
        Insettie.applyTo(
            binding.scrollAskForm,
            Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupNameInput()
        setupPhoneInput()
        setupEmailInput()
        setupQuestionInput()

        binding.tvAskFormTitle.text = getString(R.string.fg_ask_developer_form_title_format)
            .format(viewModel.developerName)

        binding.btnAskFormSend.setOnClickListener {
            // sendQuestion returns a Job, which the coroutine below joins to learn whether the
            // send finished.
            val sending = viewModel.sendQuestion()

            // Close the sheet, and so open the success screen, once the question is sent; a
            // failed send leaves the sheet and its input as they are.
            it.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                sending.join()
                if (!sending.isCancelled) bottomSheetBehavior.hide()
            }
        }

        observeSendEnabled()
    }

    private fun setupNameInput() = with(binding.inputAskFormName) {
        // The text is set before the listener is added, so prefilling does not write the same
        // value back into the view model.
        setText(viewModel.name)
        setStrokeBackground()
        addTextChangedListener(
            onTextChanged = { s: CharSequence?, _, _, _ ->
                viewModel.name = s?.toString().orEmpty()
            }
        )
    }

    private fun setupPhoneInput() {
        with(binding.inputAskFormPhone) {
            setText(viewModel.phone)
            setStrokeBackground()
            addTextChangedListener(
                onTextChanged = { s: CharSequence?, _, _, _ ->
                    viewModel.phone = s?.toString().orEmpty()
                }
            )
            // Called after the write-back listener is attached, and given the phone field itself.
            viewModel.setupPhoneInput(this)
        }
    }

    private fun setupEmailInput() = with(binding.inputAskFormEmail) {
        setText(viewModel.email)
        setStrokeBackground()
        addTextChangedListener(
            onTextChanged = { s: CharSequence?, _, _, _ ->
                viewModel.email = s?.toString().orEmpty()
            }
        )
    }

    /**
     * Unlike the other fields, the question is not prefilled, and its raw CharSequence, possibly
     * null, goes to the view model.
     */
    private fun setupQuestionInput() {
        with(binding.inputAskFormQuestion) {
            setStrokeBackground()
            addTextChangedListener(
                onTextChanged = { s: CharSequence?, _, _, _ ->
                    viewModel.handleQuestionInput(s)
                }
            )
            hideKeyboardOnImeDone()
        }
    }

    /**
     * launchWhenResumed pauses collection while the fragment is not resumed, so the button is
     * updated only while it is on screen.
     */
    private fun observeSendEnabled() = lifecycleScope.launchWhenResumed {
        viewModel.isSendEnabled.collect { isEnabled ->
            binding.btnAskFormSend.isEnabled = isEnabled
        }
    }

    /**
     * Leaving the sheet is handed to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
