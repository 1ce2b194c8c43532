/*
 * Forwards an image and its rotation angle to the view model; the fragment is used only to reach
 * it.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.realtyform.RealtyFormImage

class RealtyAddImageRotateAction(
    private val fragment: RealtyAddFragment
) : (RealtyFormImage, Float) -> Unit {

    override fun invoke(image: RealtyFormImage, rotationAngle: Float) {
        fragment.viewModel.imageRotate(image, rotationAngle)
    }
}
