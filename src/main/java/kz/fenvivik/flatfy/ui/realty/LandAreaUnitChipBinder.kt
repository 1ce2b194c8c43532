/*
 * Binds one chip to one land area unit, shown checked when that unit matches the form's current
 * land area unit.
 */
package kz.fenvivik.flatfy.ui.realty

import com.google.android.material.chip.Chip
import com.jalvomex.domain.model.AreaUnit
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

internal class LandAreaUnitChipBinder(
    private val areaUnit: AreaUnit,
    private val viewModel: RealtyFormViewModel,
) : (Chip) -> Unit {

    override operator fun invoke(chip: Chip) {
        chip.isChecked = areaUnit == viewModel.realtyFormShared.landAreaUnit
        chip.setText(areaUnit.toTitle())
        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Re-submits the current land area text, or an empty string when none is typed,
                // together with this chip's unit.
                viewModel.realtyFormShared
                    .setLandArea(viewModel.landAreaState.value.input.orEmpty(), areaUnit)
            }
        }
    }
}
