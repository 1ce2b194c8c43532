/*
 * Turns a list of lead actions into buttons on the building details screen. Each emission maps
 * every action to a click lambda and hands the map to addLeadButtons. Clicks for CALL, MESSAGE and
 * WHATSAPP go to the fragment's view model, using the building details given at construction.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

internal class LeadActionsCollector(
    private val fragment: BuildingFragment,
    private val details: BuildingDetails,
) : FlowCollector<List<DetailsLeadAction>> {

    override suspend fun emit(value: List<DetailsLeadAction>) {
        // associateWith keys the map by action, so a repeated action in the list gives a single
        // entry. The lambdas run only when a button is clicked.
        fragment.binding.containerBuildingDetailsLeadButtons.addLeadButtons(
            value.associateWith { action ->
                {
                    // Any other action gets a lambda that does nothing. MESSAGE passes only the id
                    // and actual name, and WHATSAPP also takes the activity, read by
                    // requireActivity at click time.
                    when (action) {
                        DetailsLeadAction.CALL -> {
                            fragment.viewModel.openPhonesScreen(details)
                        }

                        DetailsLeadAction.MESSAGE -> {
                            fragment.viewModel.openContactForm(
                                details.id,
                                details.actualName
                            )
                        }

                        DetailsLeadAction.WHATSAPP -> {
                            fragment.viewModel.openWhatsApp(fragment.requireActivity(), details)
                        }

                        else -> {}
                    }
                }
            }
        )
    }
}
