/*
 * Shows or hides the apartment rooms error label for each flow value and, for an Invalid state,
 * sets the label's text from that state's error.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible

import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

internal class RealtyAddStep3RoomsErrorCollector<T>(
    private val binding: RealtyAddStep3Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This bare cast smart-casts value for the checks below, and a value that is not an
        // InputFieldState throws ClassCastException here.
        value as InputFieldState<*>
        // Any state other than Invalid hides the label without clearing its text, so the last
        // message stays set.
        binding.tvRealtyAddApartmentRoomsError.isVisible = value is InputFieldState.Invalid<*, *>
        if (value is InputFieldState.Invalid<*, *>) {
            // Unknown error kinds fall back to the generic "specify rooms" message
            when (val error = value.error) {
                is RealtyFormFieldErrorId -> binding.tvRealtyAddApartmentRoomsError.setText(
                    fragment.toTextResource(error)
                )

                else -> binding.tvRealtyAddApartmentRoomsError.setText(
                    R.string.realty_form_error_specify_rooms
                )
            }
        }
    }
}
