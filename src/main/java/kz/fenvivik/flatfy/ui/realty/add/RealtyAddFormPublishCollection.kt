/*
 * Collects the form publish state flow into a collector bound to this fragment, suspending until
 * the flow completes.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.DataLoadingState

import kotlinx.coroutines.flow.Flow

suspend fun RealtyAddFragment.collectFormPublishState(flow: Flow<DataLoadingState<Unit>>) {
    flow.collect(RealtyAddFormPublishCollector(this))
}
