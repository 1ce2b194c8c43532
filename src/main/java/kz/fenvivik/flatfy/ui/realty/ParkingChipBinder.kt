/*
 * Binds a chip to one parking option by index. The chip is checked when the parking field holds
 * that index, and every change, on or off, is passed to the view model.
 */
package kz.fenvivik.flatfy.ui.realty

import com.google.android.material.chip.Chip
import com.jalvomex.domain.model.ParkingOption
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

internal class ParkingChipBinder(
    private val index: Int,
    private val viewModel: RealtyFormViewModel,
    private val parkingOption: ParkingOption,
) : (Chip) -> Unit {

    override operator fun invoke(chip: Chip) {
        chip.isChecked = viewModel.realtyFormShared.parkingField.value.input
            ?.let { index == it } ?: false
        chip.setText(parkingOption.toTitle())
        chip.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleParkingCheck(index, isChecked)
        }
    }
}
