/*
 * Sends the whole photo list in its new order to the view model as a single list, rather than as
 * individual moves.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.realtyform.RealtyFormImage

class RealtyAddImagesReorderAction(
    private val fragment: RealtyAddFragment
) : (List<RealtyFormImage>) -> Unit {

    override fun invoke(newList: List<RealtyFormImage>) {
        fragment.viewModel.imagesReorder(newList)
    }
}
