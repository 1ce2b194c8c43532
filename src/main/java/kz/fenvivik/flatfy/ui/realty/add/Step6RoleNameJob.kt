/*
 * Collects input field states into a Step6RoleNameCollector, which mirrors each input into the
 * seller name view.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class Step6RoleNameJob(
    private val flow: Flow<InputFieldState<*>>,
    private val binding: RealtyAddStep6Binding
) {

    /**
     * Returns only when the flow completes or is cancelled.
     */
    suspend fun run() {
        flow.collect(
            Step6RoleNameCollector(
                binding = binding
            )
        )
    }
}
