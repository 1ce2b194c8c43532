/*
 * Clears the chip group's selection and hides the keyboard whenever the text field becomes empty
 * or holds only whitespace.
 */
package kz.fenvivik.flatfy.ui.realty

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard

class OptionsChipGroupTextWatcher(
    private val chipGroup: ChipGroup,
    private val textInput: TextInputEditText,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text == null || text.isBlank()) {
            // Required selection is switched off only for the clear and turned back on straight
            // after, so the group still demands a choice afterwards.
            chipGroup.isSelectionRequired = false
            chipGroup.clearCheck()
            chipGroup.isSelectionRequired = true
            textInput.hideKeyboard()
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
