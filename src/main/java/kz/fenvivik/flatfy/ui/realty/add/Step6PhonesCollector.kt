/*
 * Hands each emitted phone list to submitList on the fragment's phone adapter, so the adapter
 * follows the latest list.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import kotlinx.coroutines.flow.FlowCollector

class Step6PhonesCollector(private val fragment: RealtyAddFragment) :
    FlowCollector<List<RealtyFormPhone>> {

    override suspend fun emit(value: List<RealtyFormPhone>) {
        fragment.adapterRealtyAddPhones.submitList(value)
    }
}
