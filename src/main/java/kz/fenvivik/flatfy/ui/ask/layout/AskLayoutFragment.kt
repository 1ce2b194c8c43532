/*
 * Shows a bottom sheet where the user asks a question about one layout. The top cell describes the
 * layout from viewModel.layoutData, and four input fields pass their text to the view model as the
 * user types. The view model decides through a flow when the send button is enabled. sendQuestion
 * returns a Job that the click handler waits on before hiding the sheet. setupViews fills the
 * cell, restores inputs and wires every listener in one pass, and exit is passed to the view
 * model.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.currency.formatPrice
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskLayoutBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

@AndroidEntryPoint(BottomSheetFragment::class)
class AskLayoutFragment : Hilt_AskLayoutFragment(R.layout.fragment_sheet_ask_layout) {

    companion object {
        /**
         * Packs the layout as the only argument, under the key layout_data; bundleOf throws
         * IllegalArgumentException if AskLayoutUiData is a type a Bundle cannot hold.
         */
        fun newInstance(layoutData: AskLayoutUiData) = AskLayoutFragment().apply {
            arguments = bundleOf("layout_data" to layoutData)
        }
    }

    override val binding: FragmentSheetAskLayoutBinding by viewBinding(FragmentSheetAskLayoutBinding::bind)

    private val viewModel by viewModels<AskLayoutViewModel>()

    /**
     * Resolved on first use, so it must not be read before the view binding exists; it wraps
     * behaviorContainer, not the fragment root.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(binding.viewTopMargin, Insettie.statusBar)

        // Padding rather than margin lets the form scroll its last fields above the navigation bar
        // and the open keyboard.
        Insettie.applyTo(
            binding.scrollAskForm,
            Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING,
        )

        setupLayoutInfo()
        setupNameInput()
        setupPhoneInput()
        setupEmailInput()
        setupQuestionInput()

        // The format string takes one argument, the building title.
        binding.tvAskLayoutFormTitle.text =
            String.format(
                getString(R.string.fg_ask_layout_form_title_format),
                viewModel.layoutData.buildingTitle,
            )

        binding.btnAskLayoutFormSend.setOnClickListener {
            // sendQuestion starts the send itself and returns its Job; the click only waits on
            // that Job.
            val sending = viewModel.sendQuestion()
            // The sheet is hidden, and exit opens the success screen, once the question is sent; a
            // failed send leaves the sheet and its input as they are.
            viewLifecycleOwner.lifecycleScope.launch {
                sending.join()
                // join also returns normally for a cancelled job, so isCancelled is what tells a
                // cancelled send apart from a completed one.
                if (!sending.isCancelled) bottomSheetBehavior.hide()
            }
        }

        observeSendEnabled()
    }

    private fun setupLayoutInfo() = with(binding.cellAskLayoutFormInfo) {
        setTitle(getUnitType(
            resources,
            roomCount = viewModel.layoutData.roomCount,
            propertyType = viewModel.layoutData.propertyType,
        ))

        // Each part is added only when it is present and above zero, and the area line ends in a
        // newline so the price sits below it. With area null and price 500000, the subtitle is
        // only the exchanged, formatted price. With both missing or zero, it is empty.
        setSubtitle(buildString {
            viewModel.layoutData.area?.takeIf { it > 0.0 }?.let {
                append(resources.getString(R.string.sqm_format).formatArea(it))
                append('\n')
            }
            viewModel.layoutData.price?.takeIf { it > 0 }
                ?.let { PriceFormatting.exchangeAndFormat(it) }
                ?.let { currency.formatPrice(it) }
                ?.also(::append)
        })

        val imageUrl = viewModel.layoutData.imageUrl
        setImageSize(90)
        setImage(imageUrl)
    }

    private fun setupNameInput() = with(binding.inputAskLayoutFormName) {
        // The saved value is written before the watcher is attached, so restoring it does not echo
        // back into the view model. Each keystroke then replaces viewModel.name, and null text is
        // stored as an empty string; phone and email follow the same pattern.
        setText(viewModel.name)
        setStrokeBackground()

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.name = text?.toString().orEmpty()
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            },
        )
    }

    private fun setupPhoneInput() = with(binding.inputAskLayoutFormPhone) {
        setText(viewModel.phone)
        setStrokeBackground()

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.phone = text?.toString().orEmpty()
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            },
        )
        // Runs after the watcher is attached, so any text it sets on the field also reaches
        // viewModel.phone through onTextChanged.
        viewModel.setupPhoneInput(this)
    }

    private fun setupEmailInput() = with(binding.inputAskLayoutFormEmail) {
        setText(viewModel.email)
        setStrokeBackground()

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.email = text?.toString().orEmpty()
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            },
        )
    }

    private fun setupQuestionInput() = with(binding.inputAskLayoutFormQuestion) {
        // Unlike the other fields, no saved value is put back here. The raw CharSequence, which
        // may be null, goes to handleQuestionInput instead of a property.
        setStrokeBackground()

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.handleQuestionInput(text)
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            },
        )
        hideKeyboardOnImeDone()
    }

    /**
     * isSendBtnEnabled is called once. Its flow is collected only while the fragment is resumed,
     * and each value it emits sets whether the button is enabled.
     */
    private fun observeSendEnabled(): Job {
        val sendBtnEnabled = viewModel.isSendBtnEnabled()
        return lifecycleScope.launchWhenResumed {
            sendBtnEnabled.collect {
                binding.btnAskLayoutFormSend.isEnabled = it
            }
        }
    }

    /**
     * Closing is handed entirely to viewModel.exit.
     */
    override fun exit() = viewModel.exit()
}
