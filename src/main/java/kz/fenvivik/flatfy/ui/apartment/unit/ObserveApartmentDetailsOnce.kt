/*
 * Collects the details flow in the receiver scope; the collector cancels that same scope after
 * handling the first value.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.observeApartmentDetailsOnce(
    details: Flow<UnitApartmentDetailsData>, fragment: ApartmentUnitFragment,
) {
    details.collect(ObserveApartmentDetailsCollector(this, fragment))
}
