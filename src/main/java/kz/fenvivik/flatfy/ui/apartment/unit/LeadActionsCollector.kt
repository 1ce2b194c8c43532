/*
 * Collects lead actions from a flow and shows them as buttons. Each emitted list is mapped to
 * click handlers that carry the fragment and the apartment details, and the map is passed to the
 * fragment's lead button container.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

/**
 * [FlowCollector] that adds a lead button for each emitted [DetailsLeadAction].
 */
class LeadActionsCollector<T> constructor(
    private val fragment: ApartmentUnitFragment,
    private val details: UnitApartmentDetails
) : FlowCollector<T> {

    /**
     * Each emitted value must be a List of DetailsLeadAction, and duplicate actions collapse into
     * one map entry.
     */
    override suspend fun emit(value: T) {
        (value as List<DetailsLeadAction>)
            .associateWith { action ->
                LeadActionClick(action, fragment, details)
            }
            .let { actions ->
                val containerLeadButtons = fragment.binding.containerApartmentDetailsLeadButtons

                containerLeadButtons.addLeadButtons(actions)
            }
    }
}
