/*
 * Turns each emitted list of lead actions into buttons by pairing every action with a
 * LeadActionClick bound to the fragment and details, then passing that map to addLeadButtons.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

internal class LeadActionsCollector<T>(
    private val fragment: ApartmentPrimaryFragment,
    private val details: LayoutApartmentDetails
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a List fails this cast. associateWith keeps list order and folds
        // duplicate actions into one key.
        val grouped = (value as List<DetailsLeadAction>).associateWith {
            LeadActionClick(
                leadAction = it,
                fragment = fragment,
                details = details
            )
        }
        fragment.binding.containerApartmentDetailsLeadButtons.addLeadButtons(grouped)
    }
}
