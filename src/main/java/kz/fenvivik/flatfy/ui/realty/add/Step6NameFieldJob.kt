/*
 * Connects a flow of input field states to a Step6NameFieldCollector, so the step 6 contact name
 * input follows every emitted state.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class Step6NameFieldJob(
    private val flow: Flow<InputFieldState<*>>,
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep6Binding
) {

    /**
     * Suspends while the flow emits; cancel the caller to stop updates.
     */
    suspend fun run() {
        flow.collect(
            Step6NameFieldCollector(
                fragment = fragment,
                binding = binding
            )
        )
    }
}
