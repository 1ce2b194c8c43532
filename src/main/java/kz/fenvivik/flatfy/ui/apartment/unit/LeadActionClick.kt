/*
 * A function object that a lead button calls on click. It routes the action to the matching view
 * model call on the fragment, using the unit details captured at construction.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction

/**
 * Click handler for one lead button.
 */
internal class LeadActionClick constructor(
    private val leadAction: DetailsLeadAction,
    private val fragment: ApartmentUnitFragment,
    private val details: UnitApartmentDetails
) : () -> Unit {

    /**
     * Runs on button click, so the fragment must still be attached; requireActivity throws
     * otherwise.
     */
    override fun invoke() {
        // Only CALL, MESSAGE and WHATSAPP do anything; any other action is a no-op.
        when (leadAction) {
            // The phones screen and the contact form need only the details, not the activity.
            DetailsLeadAction.CALL ->
                fragment.viewModel.openPhonesScreen(details)

            DetailsLeadAction.MESSAGE ->
                fragment.viewModel.openContactForm(details)

            // WhatsApp needs the activity, unlike the other two actions.
            DetailsLeadAction.WHATSAPP -> fragment.viewModel.openWhatsApp(
                fragment.requireActivity(),
                details
            )

            else -> return
        }
    }
}
