/*
 * Writes the input text of each emitted city field state into the step-two city field; a null
 * input is passed straight to setText.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding

class CityInputCollector(
    private val binding: RealtyAddStep2Binding
) : FlowCollector<InputFieldState<String?>> {
    override suspend fun emit(value: InputFieldState<String?>) {
        binding.inputRealtyAddCity.setText(value.input)
    }
}
