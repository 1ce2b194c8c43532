/*
 * Collects draft saving states and hands each one to SaveDraftStateCollector, so invoke suspends
 * until the saving flow completes.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.flow.Flow

internal class SaveDraftCollectingCoroutine(
    private val savingState: Flow<DataLoadingState<Unit>>,
    private val model: RealtyFormViewModel
) {

    suspend operator fun invoke() {
        savingState.collect(SaveDraftStateCollector(model))
    }
}
