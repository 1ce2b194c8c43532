/*
 * Function value that asks the fragment's view model to open rent realties.
 */
package kz.fenvivik.flatfy.ui.building

class OpenRentRealtiesAction(private val fragment: BuildingFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.openRealtiesForRent()
    }

}
