/*
 * Renders the first emitted apartment in the fragment: toolbar buttons, images, address and unit,
 * and price. It then starts details observation and cancels the collecting scope, so no later
 * apartment is handled.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.apartment.list.LayoutApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ObserveApartmentOnceCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: ApartmentPrimaryFragment
) : FlowCollector<LayoutApartment> {

    override suspend fun emit(value: LayoutApartment) {
        fragment.setupToolbarButtons()
        fragment.setupImages(value)
        fragment.setupApartmentAddressAndUnit(value)
        fragment.setupPrice(value)
        fragment.observeApartmentDetails()
        scope.cancel()
    }

}
