/*
 * Handles an image delete by removing the image in the view model first, then updating the photo
 * list at the layout position it was given.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.realtyform.RealtyFormImage

class RealtyAddImageDeleteAction(
    private val fragment: RealtyAddFragment
) : (RealtyFormImage, Int) -> Unit {

    override fun invoke(image: RealtyFormImage, layoutPos: Int) {
        fragment.viewModel.imageDelete(image)
        fragment.handlePhotoList(layoutPos)
    }
}
