/*
 * Copies the description text from each emitted field state into the step-3 description input,
 * without using the fragment's shared state handling.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddDescriptionCollector<T>(
    private val binding: RealtyAddStep3Binding,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as InputFieldState<*>
        // A null input gives null text, which is passed to setText as is; an input of any other
        // type throws ClassCastException.
        binding.inputRealtyAddApartmentDescription.setText(
            (state.input as RealtyFormDescriptionInput?)?.text
        )
    }
}
