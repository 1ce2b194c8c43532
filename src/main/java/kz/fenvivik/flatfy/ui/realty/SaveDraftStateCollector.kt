/*
 * Reacts to draft saving states by sending the main router back when the save succeeds.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class SaveDraftStateCollector(
    private val model: RealtyFormViewModel
) : FlowCollector<DataLoadingState<Unit>> {

    override suspend fun emit(value: DataLoadingState<Unit>) {
        // Only Success acts, and collection goes on afterwards, so a second Success would call
        // backTo again.
        when (value) {
            is DataLoadingState.Success -> {
                model.mainRouter.backTo(null)
            }
            else -> {
                return
            }
        }
    }
}
