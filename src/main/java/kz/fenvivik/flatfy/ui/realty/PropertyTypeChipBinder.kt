/*
 * Binds a chip to one property type by position. The chip is checked when the property type state
 * holds that index, and each checked or unchecked change goes to the view model.
 */
package kz.fenvivik.flatfy.ui.realty

import com.google.android.material.chip.Chip
import com.jalvomex.domain.model.PropertyType
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

internal class PropertyTypeChipBinder(
    private val index: Int,
    private val viewModel: RealtyFormViewModel,
    private val propertyType: PropertyType,
) : (Chip) -> Unit {

    override operator fun invoke(chip: Chip) {
        chip.isChecked = viewModel.propertyTypeState.value.input?.let { index == it } ?: false
        chip.setText(propertyType.toTitle())
        chip.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handlePropertyTypeCheck(index, isChecked)
        }
    }
}
