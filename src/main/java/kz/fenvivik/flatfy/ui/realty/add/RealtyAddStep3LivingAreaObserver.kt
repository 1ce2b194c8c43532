/*
 * Suspends while collecting the given flow until it completes or the coroutine is cancelled,
 * handing each value to a new RealtyAddStep3LivingAreaCollector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddStep3LivingAreaObserver(
    private val flow: Flow<Any?>,
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep3Binding
) {
    suspend fun collect() {
        flow.collect(RealtyAddStep3LivingAreaCollector(fragment, binding))
    }
}
