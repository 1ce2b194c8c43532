package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.FlowCollector

class Step6PhonesCollector(private val fragment: RealtyAddFragment) :
    FlowCollector<List<Any?>> {

    override suspend fun emit(value: List<Any?>) {
        // The whole emitted list is submitted each time, never appended.
        fragment.adapterRealtyAddPhones.submitList(value)
    }
}
