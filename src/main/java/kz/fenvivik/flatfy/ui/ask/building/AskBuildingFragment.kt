/*
 * Shows a bottom-sheet form for asking a question about one building, with the view model holding
 * the form state. setupViews applies insets and wires each input so every edit is written back to
 * the view model; name, phone and email are first filled from it. It then sets the title from the
 * building name and starts collecting the flag that enables the send button. Send starts the view
 * model's send job and hides the sheet based on how that job ends. newInstance builds the fragment
 * with its arguments bundle.
 */
package kz.fenvivik.flatfy.ui.ask.building

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskBuildingBinding
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground

@AndroidEntryPoint(BottomSheetFragment::class)
class AskBuildingFragment : Hilt_AskBuildingFragment(R.layout.fragment_sheet_ask_building) {

    override val binding by viewBinding(FragmentSheetAskBuildingBinding::bind)

    /**
     * Lazy because it reads the binding, so it must first be read only after the view exists.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel by viewModels<AskBuildingViewModel>()

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(binding.viewTopMargin, insets = Insettie.statusBar)
        // Pads the scroll view for the navigation bar and keyboard so the lower fields stay
        // reachable while typing.
        Insettie.applyTo(
            binding.scrollAskForm,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupNameInput()
        setupPhoneInput()
        setupEmailInput()
        setupQuestionInput()

        binding.tvAskFormTitle.text = String.format(getString(R.string.fg_ask_form_title_format), viewModel.buildingName)

        // sendQuestion returns a Job, and its cancellation state decides whether the sheet hides.
        binding.btnAskFormSend.setOnClickListener { view ->
            val sending = viewModel.sendQuestion()
            view.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                // Hides the sheet, whose exit opens the success screen, once the question is sent;
                // a failed send leaves the sheet and its input as they are. The coroutine runs in
                // the button's view-tree lifecycle scope, so it is dropped if that owner is
                // destroyed first, and the sheet then stays as it is.
                sending.join()
                if (!sending.isCancelled) bottomSheetBehavior.hide()
            }
        }

        observeSendEnabled()
    }

    /**
     * Leaving the sheet is left to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }

    private fun setupNameInput() = with(binding.inputAskFormName) {
        // The text is set before the listener is added, so seeding does not write the same value
        // back; later null text is stored as an empty string.
        setText(viewModel.name)
        setStrokeBackground()
        addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ -> viewModel.name = text?.toString() ?: "" },
            afterTextChanged = { },
        )
    }

    private fun setupPhoneInput() = with(binding.inputAskFormPhone) {
        setText(viewModel.phone)
        setStrokeBackground()
        addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ -> viewModel.phone = text?.toString() ?: "" },
            afterTextChanged = { },
        )
        // Called after the listener is added, so anything the view model attaches to the field
        // comes after the listener that copies text into it.
        viewModel.setupPhoneInput(this)
    }

    private fun setupEmailInput() = with(binding.inputAskFormEmail) {
        setText(viewModel.email)
        setStrokeBackground()
        addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ -> viewModel.email = text?.toString() ?: "" },
            afterTextChanged = { },
        )
    }

    /**
     * Unlike the other fields, this one is not filled from the view model, and the raw text goes
     * to handleQuestionInput rather than to a property.
     */
    private fun setupQuestionInput() = with(binding.inputAskFormQuestion) {
        setStrokeBackground()
        addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->  viewModel.handleQuestionInput(text) },
            afterTextChanged = { },
        )
        hideKeyboardOnImeDone()
    }

    /**
     * Collection pauses while the fragment is below resumed and ends with its lifecycle; the
     * returned Job is ignored by its caller.
     */
    private fun observeSendEnabled(): Job {
        val sendEnabled = viewModel.isSendEnabled
        return lifecycleScope.launchWhenResumed {
            sendEnabled.collect { binding.btnAskFormSend.isEnabled = it }
        }
    }

    companion object {

        /**
         * These keys must match the ones used when the arguments are read; bundleOf throws if
         * source is not a type a Bundle can hold.
         */
        fun newInstance(buildingId: Int, buildingName: String, source: AskFormSource) =
            AskBuildingFragment().apply {
                arguments = bundleOf(
                    "building_id" to buildingId,
                    "building_name" to buildingName,
                    "source" to source
                )
            }
    }

}
