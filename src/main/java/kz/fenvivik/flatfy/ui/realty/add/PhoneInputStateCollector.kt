/*
 * Passes phone field states to the fragment's handleState for the contact phone input and skips
 * states whose input is null or blank.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class PhoneInputStateCollector(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep6Binding
) : FlowCollector<InputFieldState<String?>> {
    override suspend fun emit(value: InputFieldState<String?>) {
        // A null, empty or whitespace-only input is dropped, so the field keeps whatever the last
        // accepted state set on it.
        if (value.input.isNullOrBlank().not())
            fragment.handleState(binding.inputRealtyAddContactPhone, value)
    }
}
