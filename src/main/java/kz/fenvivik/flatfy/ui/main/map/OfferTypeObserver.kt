/*
 * Keeps the offer-type chip group in step with the offer-type flow by checking the chip for sale
 * or rent.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.jalvomex.domain.model.ObjectOfferType
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R

internal class OfferTypeObserver(
    private val flow: Flow<ObjectOfferType>,
    private val fragment: MapFragment,
) {
    suspend fun observe() {
        flow.collect { offerType ->
            with(fragment.binding.chipMainMapOfferType) {
                when (offerType) {
                    // UNKNOWN selects the same chip as SALE.
                    ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> {
                        check(R.id.chipMainMapOfferSell)
                    }

                    ObjectOfferType.RENT -> {
                        check(R.id.chipMainMapOfferRent)
                    }

                    else -> {}
                }
            }
        }
    }
}
