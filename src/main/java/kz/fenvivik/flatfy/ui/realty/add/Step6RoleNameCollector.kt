/*
 * Copies each emitted field state's input into the step 6 seller name view as text.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class Step6RoleNameCollector(
    private val binding: RealtyAddStep6Binding
) : FlowCollector<InputFieldState<*>> {

    override suspend fun emit(value: InputFieldState<*>) {
        // The input is cast to String?, so a non-string input throws ClassCastException.
        binding.tvRealtyAddContactSellerName.setText(value.input as String?)
    }
}
