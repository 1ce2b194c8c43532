/*
 * Collects the photo-error flow for as long as the calling coroutine keeps it running, passing
 * each value to RealtyAddStep4PhotoErrorCollector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding

class RealtyAddStep4PhotoErrorObserver(
    private val flow: Flow<Any?>,
    private val binding: RealtyAddStep4Binding,
    private val fragment: RealtyAddFragment
) {

    suspend fun collect() {
        flow.collect(RealtyAddStep4PhotoErrorCollector(binding, fragment))
    }
}
