/*
 * Turns each emitted list of lead actions into button click handlers and passes them to the
 * lead-button container. CALL opens the phones screen for the listing. OPEN_EXTERNAL_URL opens its
 * external page when it has one, and any other action gets a handler that does nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

internal suspend fun ApartmentSecondaryFragment.collectLeadActions(
    flow: Flow<List<DetailsLeadAction>>,
    details: RealtyApartmentDetails,
) {
    // Each emission builds a new map, one handler per action, keyed by the action itself.
    flow.collect { actions ->
        val actionsToHandlers: Map<DetailsLeadAction, () -> Unit> = actions.associateWith { action ->
            {
                when (action) {
                    DetailsLeadAction.CALL -> viewModel.openPhonesScreen(details)
                    // With a null external URL this handler does nothing.
                    DetailsLeadAction.OPEN_EXTERNAL_URL -> details.externalUrl
                        ?.let { viewModel.openExternalWebPage(it) }
                    else -> {}
                }
            }
        }

        binding.containerApartmentDetailsLeadButtons
            .addLeadButtons(actionsToHandlers)
    }
}
