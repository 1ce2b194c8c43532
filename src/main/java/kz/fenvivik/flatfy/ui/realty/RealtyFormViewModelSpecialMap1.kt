/*
 * Maps each input field state to an ObjectType. It uses the state's integer input as an index into
 * the view model's objectTypeOptions. Each upstream value yields exactly one ObjectType, and the
 * options list is read again for every value.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.domain.model.ObjectType
import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RealtyFormViewModelSpecialMap1(
    private val upstream: Flow<InputFieldState<Int?>>,
    private val viewModel: RealtyFormViewModel
) : Flow<ObjectType> {
    override suspend fun collect(collector: FlowCollector<ObjectType>) {
        upstream.collect(Collector(collector, viewModel))
    }

    private class Collector(
        private val downstream: FlowCollector<ObjectType>,
        private val viewModel: RealtyFormViewModel
    ) : FlowCollector<InputFieldState<Int?>> {
        override suspend fun emit(value: InputFieldState<Int?>) {
            // A null input counts as index 0, and an index outside the list falls back to FLAT.
            // With three options, input 2 gives the third option, while input 5 or -1 gives FLAT.
            val objectType = viewModel.realtyFormShared.objectTypeOptions
                .getOrNull(value.input as Int? ?: 0) ?: ObjectType.FLAT
            downstream.emit(objectType)
        }
    }
}
