/*
 * Binds one numeric option chip and, for the last chip, a free-text input for custom values. A
 * click reports the chip's index and checked state. It then shows the input with the keyboard, or
 * hides the input and the keyboard.
 */
package kz.fenvivik.flatfy.ui.realty

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.StateFlow
import kz.fenvivik.flatfy.ui.common.extensions.getActivity
import kz.fenvivik.flatfy.ui.common.extensions.hideIme
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard

internal class OptionChipBinder(
    private val index: Int,
    private val optionState: StateFlow<InputFieldState<Int?>>,
    private val optionValue: Int?,
    private val options: List<Int?>,
    private val isLast: Boolean,
    private val chipInput: TextInputEditText,
    private val doOnChipChecked: (Int, Boolean) -> Unit,
) : (Chip) -> Unit {

    override operator fun invoke(chip: Chip) {
        // The state holds the index of the checked chip, not its value. A null input leaves every
        // chip unchecked.
        chip.isChecked = optionState.value.input?.let { index == it } ?: false
        // An unchecked chip whose value equals the option count gets a plus sign. For example,
        // with options [1, 2, 3, 4], value 4 reads "4+" when unchecked and "4" when checked.
        chip.text = if (!chip.isChecked && optionValue == options.size) {
            "$optionValue+"
        } else {
            optionValue.toString()
        }
        if (isLast) chipInput.setText(optionValue.toString())
        chip.setOnClickListener {
            val isChecked = (it as Chip).isChecked
            doOnChipChecked(index, isChecked)
            // The input is shown only when the last chip has just become checked. Every other
            // click hides it.
            val isInputVisible = isChecked && isLast
            chipInput.visibility = if (isInputVisible) View.VISIBLE else View.GONE
            if (isInputVisible) chipInput.showKeyboard()
            else chipInput.context.getActivity()?.hideIme()
        }
    }
}
