/*
 * Fills the apartment screen's header parts from the first apartment the flow emits, starts the
 * details observation, then cancels the collecting scope.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.apartment.list.UnitApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ObserveApartmentCollector(private val scope: CoroutineScope, private val fragment: ApartmentUnitFragment) : FlowCollector<UnitApartment> {
    override suspend fun emit(value: UnitApartment) {
        fragment.setupToolbarButtons()
        fragment.setupImages(value)
        fragment.setupApartmentAddressAndUnit(value)
        fragment.setupPrice(value)
        // Details observation starts here, so it begins only after the toolbar, images, address
        // and price have been set up.
        fragment.observeApartmentDetails()
        // Only the first apartment is needed, stop collecting afterwards
        scope.cancel()
    }
}
