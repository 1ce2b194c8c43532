/*
 * Adapts the view model's per-apartment realty-state lookup into a plain function that takes an
 * apartment id.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import com.jalvomex.domain.model.apartment.ApartmentId

class NeighborRealtyUserStateReference(
    private val viewModel: ApartmentSecondaryViewModel
) : (ApartmentId) -> Boolean {

    override fun invoke(apartmentId: ApartmentId): Boolean {
        return viewModel.getIsUserRealtyState(apartmentId)
    }
}
