/*
 * Click action for one lead button: it sends the stored apartment details to the fragment's view
 * model to open phones, the contact form or WhatsApp. Any other action does nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails

import kz.fenvivik.flatfy.ui.common.DetailsLeadAction

internal class LeadActionClick(
    private val leadAction: DetailsLeadAction,
    private val fragment: ApartmentPrimaryFragment,
    private val details: LayoutApartmentDetails
) :
    () -> Unit {
    override fun invoke() {
        when (leadAction) {
            DetailsLeadAction.CALL -> {
                fragment.viewModel.openPhonesScreen(details)
            }
            DetailsLeadAction.MESSAGE -> {
                fragment.viewModel.openContactForm(details)
            }
            DetailsLeadAction.WHATSAPP -> {
                // requireActivity throws if the fragment is not attached at click time.
                fragment.viewModel.openWhatsApp(fragment.requireActivity(), details)
            }
            else -> {}
        }
    }
}
