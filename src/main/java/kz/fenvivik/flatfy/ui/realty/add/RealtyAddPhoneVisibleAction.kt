/*
 * Forwards a phone's type code and its visibility flag to the view model.
 */
package kz.fenvivik.flatfy.ui.realty.add

class RealtyAddPhoneVisibleAction(
    private val fragment: RealtyAddFragment
) : (Int, Boolean) -> Unit {

    override fun invoke(type: Int, isVisible: Boolean) {
        fragment.viewModel.setPhoneVisible(type, isVisible)
    }
}
