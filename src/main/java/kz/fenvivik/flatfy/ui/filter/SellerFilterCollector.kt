/*
 * Hands each emitted list, along with the seller cell, to the view model's
 * setOptionTruncatedSubtitle.
 */
package kz.fenvivik.flatfy.ui.filter

import kotlinx.coroutines.flow.FlowCollector

class SellerFilterCollector<T>(private val fragment: FilterFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<*>
        with(fragment) {
            viewModel.setOptionTruncatedSubtitle(binding.cellFilterSeller, list)
        }
    }

}
