/*
 * Asks the shared form model to create an image at position index plus currentPhotosSize, passing
 * 0 as the second argument; for example, index 2 with 5 photos gives 7.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.domain.model.realtyform.RealtyFormImage

class CreateImageForPendingUpload(
    private val model: RealtyFormViewModel,
    private val index: Int,
    private val currentPhotosSize: Int
) {
    suspend operator fun invoke(): RealtyFormImage {
        return model.realtyFormShared.createImage(index + currentPhotosSize, 0)
    }
}
