/*
 * Suspends while collecting the receiving flow, sending every emission through a
 * RealtyAddStep3LandAreaCollector until the flow completes or is cancelled.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow

import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

internal suspend inline fun Flow<Any?>.realtyAddStep3LandAreaObserver(
    fragment: RealtyAddFragment,
    binding: RealtyAddStep3Binding
) {
    collect(
        RealtyAddStep3LandAreaCollector(fragment, binding)
    )
}
