/*
 * Returns the view model's getIsUserRealtyState result for the apartment id, which is the same
 * call the rent getter makes.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.apartment.ApartmentId

class SaleRealtyStateGetter(private val viewModel: BuildingViewModel) : (ApartmentId) -> Boolean {

    override fun invoke(apartmentId: ApartmentId): Boolean {
        return viewModel.getIsUserRealtyState(apartmentId)
    }

}
