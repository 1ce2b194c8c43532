/*
 * A synchronous (ApartmentId) -> Boolean wrapper that returns the view model's
 * getIsUserRealtyState result unchanged.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.apartment.ApartmentId

class RentRealtyStateGetter(private val viewModel: BuildingViewModel) : (ApartmentId) -> Boolean {

    override fun invoke(apartmentId: ApartmentId): Boolean {
        return viewModel.getIsUserRealtyState(apartmentId)
    }

}
