/*
 * Filters a flow of image-list and Boolean pairs so that only pairs with a false flag reach the
 * collector. Each collection of this flow starts a fresh upstream collection through its own
 * private collector, which keeps no state between values.
 */
package kz.fenvivik.flatfy.ui.realty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

internal class RealtyFormViewModelSpecialFilter2(
    private val upstream: Flow<Pair<List<RealtyImageWithProgress>, Boolean>>
) : Flow<Pair<List<RealtyImageWithProgress>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<RealtyImageWithProgress>, Boolean>>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Pair<List<RealtyImageWithProgress>, Boolean>>
    ) : FlowCollector<Pair<List<RealtyImageWithProgress>, Boolean>> {
        override suspend fun emit(value: Pair<List<RealtyImageWithProgress>, Boolean>) {
            val (_, isUploading) = value

            // A true flag drops the value and a false flag forwards the same pair. A run such as
            // (a, true), (a, true), (b, false) therefore reaches downstream as (b, false) alone.
            if (!isUploading) {
                downstream.emit(value)
            }
        }
    }
}
