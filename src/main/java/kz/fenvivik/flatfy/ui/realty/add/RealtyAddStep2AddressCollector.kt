/*
 * Renders each emitted address field state on step 2: it sets the error text and save button, then
 * fills, clears or hides the address cell for autofilled, filled or invalid states. The fragment
 * is used only to turn error ids into text resources.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible

import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

class RealtyAddStep2AddressCollector<T>(
    private val binding: RealtyAddStep2Binding,
    private val fragment: RealtyAddFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as InputFieldState<*>
        // Error visibility and the save button are exact opposites: an Invalid state shows the
        // error and disables saving, while every other state hides the error and enables saving.
        binding.tvRealtyAddAddressError.isVisible = state is InputFieldState.Invalid<*, *>
        binding.btnRealtyAddMapSave.isEnabled = state !is InputFieldState.Invalid<*, *>
        when (state) {
            is InputFieldState.Autofilled -> {
                // Autofilled shows the cell with its title, image and subtitle emptied, so no
                // earlier address or building stays on screen.
                binding.cellRealtyAddAddress.setTitle(null)
                binding.cellRealtyAddAddress.clearImage()
                binding.cellRealtyAddAddress.setSubtitle(null)
                binding.cellRealtyAddAddress.visible()
            }
            is InputFieldState.Filled -> {
                when (val input = state.input as RealtyFormAddressInput?) {
                    // A Filled state with no input hides the cell instead of showing it empty.
                    null -> binding.cellRealtyAddAddress.gone()
                    is RealtyFormAddressInput.Address -> {
                        binding.cellRealtyAddAddress.setTitle(input.address)
                        // Image and subtitle are cleared because an earlier Building state may
                        // have set them.
                        binding.cellRealtyAddAddress.clearImage()
                        binding.cellRealtyAddAddress.setSubtitle(null)
                        binding.cellRealtyAddAddress.visible()
                    }
                    is RealtyFormAddressInput.Building -> {
                        binding.cellRealtyAddAddress.setTitle(input.buildingName)
                        binding.cellRealtyAddAddress.setSubtitle(input.buildingAddress)
                        // Uses the URL of the smallest image variant; a missing image, or a null
                        // result from fit, passes null to setImage.
                        binding.cellRealtyAddAddress.setImage(
                            input.buildingImage
                                ?.fit(Image.Size.Smallest)?.url
                        )
                        binding.cellRealtyAddAddress.visible()
                    }
                    else -> Unit
                }
            }
            is InputFieldState.Invalid<*, *> -> {
                // Only RealtyFormFieldErrorId errors get a specific message through the fragment;
                // any other error shows the generic unknown-error string.
                when (val error = state.error) {
                    is RealtyFormFieldErrorId -> binding.tvRealtyAddAddressError.setText(
                        fragment.toTextResource(error)
                    )
                    else -> binding.tvRealtyAddAddressError.setText(R.string.error_unknown)
                }
            }
            else -> Unit
        }
    }
}
