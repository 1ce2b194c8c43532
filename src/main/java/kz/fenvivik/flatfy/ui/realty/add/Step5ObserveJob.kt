/*
 * Runs a Step5ObserveCollector over a flow of untyped values, passing along the step 5 binding and
 * the fragment.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

class Step5ObserveJob(
    private val flow: Flow<Any?>,
    private val binding: RealtyAddStep5Binding,
    private val fragment: RealtyAddFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        flow.collect(
            Step5ObserveCollector(
                binding = binding,
                fragment = fragment
            )
        )
    }
}
