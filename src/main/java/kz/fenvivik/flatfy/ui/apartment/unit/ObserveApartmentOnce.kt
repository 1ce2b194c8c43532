/*
 * Applies the same one-shot pattern to the apartment flow: the collector cancels the receiver
 * scope once the first apartment is handled.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.apartment.list.UnitApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.observeApartmentOnce(
    apartmentFlow: Flow<UnitApartment>, fragment: ApartmentUnitFragment,
) {
    apartmentFlow.collect(ObserveApartmentCollector(this, fragment))
}
