/*
 * Strips the Boolean flag from each image-list pair and emits just the list. There is one output
 * for each input, delivered in order through a private collector.
 */
package kz.fenvivik.flatfy.ui.realty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

internal class RealtyFormViewModelSpecialMap4(
    private val upstream: Flow<Pair<List<RealtyImageWithProgress>, Boolean>>
) : Flow<List<RealtyImageWithProgress>> {
    override suspend fun collect(collector: FlowCollector<List<RealtyImageWithProgress>>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<List<RealtyImageWithProgress>>
    ) : FlowCollector<Pair<List<RealtyImageWithProgress>, Boolean>> {
        override suspend fun emit(value: Pair<List<RealtyImageWithProgress>, Boolean>) {
            // No value is filtered out, and true and false pairs alike yield their first
            // component. For example, (images, true) emits images.
            downstream.emit(value.first)
        }
    }
}
