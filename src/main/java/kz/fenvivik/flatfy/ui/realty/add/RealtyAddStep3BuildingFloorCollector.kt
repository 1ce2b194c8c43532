/*
 * Forwards each flow value, cast to InputFieldState, to the fragment's handleState for the
 * building-floor input view.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

internal class RealtyAddStep3BuildingFloorCollector<T>(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep3Binding
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException here, ending collection.
        fragment.handleState(
            inputTitledView = binding.inputRealtyAddBuildingFloor,
            state = value as InputFieldState<*>
        )
    }
}
