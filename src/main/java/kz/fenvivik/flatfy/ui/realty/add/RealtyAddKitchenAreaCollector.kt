/*
 * Forwards each emitted kitchen-area field state to the fragment, which renders it on the step-3
 * kitchen area input, the same way as the ceiling collector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddKitchenAreaCollector<T>(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep3Binding,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as InputFieldState<*>
        fragment.handleState(binding.inputRealtyAddApartmentKitchenArea, state)
    }
}
