/*
 * Collects city field states into the step-two binding and suspends until the flow completes, so
 * it needs its own coroutine.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding

suspend fun observeCityInput(
    flow: Flow<InputFieldState<String?>>,
    binding: RealtyAddStep2Binding,
) {
    flow.collect(CityInputCollector(binding))
}
