/*
 * Passes the photo list's dragging flag, true or false, straight to the view model.
 */
package kz.fenvivik.flatfy.ui.realty.add

class RealtyAddImagesDraggingAction(
    private val fragment: RealtyAddFragment
) : (Boolean) -> Unit {

    override fun invoke(isDragging: Boolean) {
        fragment.viewModel.handleImagesDragging(isDragging)
    }
}
