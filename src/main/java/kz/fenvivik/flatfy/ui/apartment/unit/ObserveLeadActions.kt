/*
 * Suspends until the flow completes, passing each emitted value to a LeadActionsCollector for the
 * fragment and details.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Flow<T>.observeLeadActions(
    fragment: ApartmentUnitFragment,
    details: UnitApartmentDetails
) {
    collect(LeadActionsCollector(fragment, details))
}
