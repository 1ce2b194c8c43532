/*
 * Forwards each living-area state from a flow to the fragment's handleState, together with the
 * living-area input view, in the same way as the total-area collector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddStep3LivingAreaCollector(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep3Binding
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as InputFieldState<*>
        return fragment.handleState(binding.inputRealtyAddApartmentLivingArea, state)
    }
}
