/*
 * Forwards a phone's type code, along with whether WhatsApp is available for it, to the view
 * model.
 */
package kz.fenvivik.flatfy.ui.realty.add

class RealtyAddPhoneWhatsappAction(
    private val fragment: RealtyAddFragment
) : (Int, Boolean) -> Unit {

    override fun invoke(type: Int, isAvailable: Boolean) {
        fragment.viewModel.setPhoneWhatsappAvailable(type, isAvailable)
    }
}
