/*
 * Configures one locale chip for the description field, showing the locale's short name and
 * reporting its index to the model when selected.
 */
package kz.fenvivik.flatfy.ui.realty

import com.google.android.material.chip.Chip
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.shortName

internal class SetupDescriptionLocaleChipsItem(
    private val locale: Locale,
    private val model: RealtyFormViewModel,
    private val index: Int
) : Function1<Chip, Unit> {

    override fun invoke(addChip: Chip) {
        // A null description input leaves the chip unchecked, and setting this before the listener
        // is attached keeps the initial state from calling the model.
        addChip.isChecked =
            locale == model.descriptionFieldState.value.input?.locale
        addChip.text = locale.shortName
        addChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                model.handleLocaleDescriptionSelected(index)
            }
        }
    }
}
