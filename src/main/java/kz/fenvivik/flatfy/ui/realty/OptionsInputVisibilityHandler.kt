/*
 * Shows or hides the custom-count input of an options chip group, and commits what was typed when
 * the input is hidden. If the text does not parse as a number, the input resets to the default
 * maximum, the last chip reads with a plus, and null is reported. A parsed number is applied only
 * while the last chip is checked.
 */
package kz.fenvivik.flatfy.ui.realty

import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

internal class OptionsInputVisibilityHandler(
    private val textInput: TextInputEditText,
    private val maxDefaultOption: Int,
    private val viewModel: RealtyFormViewModel,
    private val chipGroup: ChipGroup,
    private val doOnTextDoneEdit: (Int?) -> Unit,
    private val options: List<Int?>,
) : (Boolean) -> Unit {

    override operator fun invoke(isVisible: Boolean) {
        textInput.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            // Plus signs are stripped first, so "5+" parses as 5, while "" or "abc" give null.
            val resultCount = textInput.text?.filter { it != '+' }?.toString()?.toIntOrNull()
            if (resultCount == null) {
                textInput.setText(maxDefaultOption.toString())
                viewModel.changeLastChipText(chipGroup, "$maxDefaultOption+")
                doOnTextDoneEdit(null)
            } else {
                // This is the index of the checked chip, the last one if several are checked, or
                // -1 when none is checked.
                val previousCheckedIndex = chipGroup.children
                    .map { it as Chip }
                    .foldIndexed(-1) { i, acc, chip ->
                        if (chip.isChecked) i else acc
                    }
                if (previousCheckedIndex == options.lastIndex) {
                    viewModel.changeLastChipText(chipGroup, resultCount.toString())
                    doOnTextDoneEdit(resultCount)
                }
            }
        }
    }
}
