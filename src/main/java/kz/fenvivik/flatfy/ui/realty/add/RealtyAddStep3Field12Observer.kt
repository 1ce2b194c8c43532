/*
 * Suspends while collecting the receiving flow into a RealtyAddStep3Field12Collector built from
 * the binding alone.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow

import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

internal suspend inline fun Flow<Any?>.realtyAddStep3Field12Observer(binding: RealtyAddStep3Binding) {
    collect(
        RealtyAddStep3Field12Collector(binding)
    )
}
