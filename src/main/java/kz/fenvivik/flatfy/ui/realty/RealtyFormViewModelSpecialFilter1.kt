/*
 * Passes on only the pairs of image list and Boolean flag whose flag is false, and drops every
 * pair whose flag is true. Collecting this flow collects the upstream through a private collector,
 * which forwards or drops each value in upstream order without changing it.
 */
package kz.fenvivik.flatfy.ui.realty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

internal class RealtyFormViewModelSpecialFilter1(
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

            // A pair with a true flag is dropped, so downstream hears nothing until the next false
            // one. For example, (images, true) is skipped and (images, false) passes through
            // unchanged.
            if (!isUploading) {
                downstream.emit(value)
            }
        }
    }
}
