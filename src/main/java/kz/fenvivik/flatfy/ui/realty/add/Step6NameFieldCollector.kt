/*
 * Sends each input field state from the flow to the fragment's handleState, together with the
 * contact name input of the step 6 binding.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class Step6NameFieldCollector(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep6Binding
) : FlowCollector<InputFieldState<*>> {

    override suspend fun emit(value: InputFieldState<*>) {
        fragment.handleState(binding.inputRealtyAddContactName, value)
    }
}
