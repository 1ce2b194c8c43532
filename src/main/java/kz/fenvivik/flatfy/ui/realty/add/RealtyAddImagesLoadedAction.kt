/*
 * Notifies the view model that the photos have finished loading.
 */
package kz.fenvivik.flatfy.ui.realty.add

class RealtyAddImagesLoadedAction(
    private val fragment: RealtyAddFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.handlePhotosWasLoaded()
    }
}
