/*
 * Collects a flow until it completes or the calling coroutine is cancelled, routing every value
 * through RealtyAddStep3AreaCollector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddStep3AreaObserver(
    private val flow: Flow<Any?>,
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep3Binding
) {
    suspend fun collect() {
        flow.collect(RealtyAddStep3AreaCollector(fragment, binding))
    }
}
