/*
 * Mirrors each emitted offer type onto the selected state of the fragment's sale and rent buttons.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.ObjectOfferType
import kotlinx.coroutines.flow.FlowCollector

class OfferTypeCollector<T>(private val fragment: FilterFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val type = value as ObjectOfferType?
        with(fragment) {
            // A null or unmatched type deselects both buttons, because neither comparison matches
            // it.
            binding.btnFilterOfferTypeSale.isSelected = type == ObjectOfferType.SALE
            binding.btnFilterOfferTypeRent.isSelected = type == ObjectOfferType.RENT
        }
    }

}
