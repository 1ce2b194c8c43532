/*
 * Suspends while collecting the flow, handing each emitted action list to LeadActionsCollector.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeLeadActions(
    fragment: ApartmentPrimaryFragment,
    details: LayoutApartmentDetails
) {
    collect(LeadActionsCollector(fragment, details))
}
