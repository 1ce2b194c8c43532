/*
 * Receives each layout that was inflated off the main thread for the apartment details screen and
 * appends it to the fragment's details container. It then binds the view and passes it to the
 * matching fragment setup method. One listener is created for each requested layout, so the stored
 * `item` picks the branch rather than the callback's `resid`.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding

internal class ApartmentDetailsInflateListener(
    private val item: Int, private val details: UnitApartmentDetails, private val fragment: ApartmentUnitFragment, private val data: UnitApartmentDetailsData
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // The attributes block is discarded before it is added when there are no secondary
        // attributes, so attrsBinding stays unset and setupAttributes is not called.
        if (item == R.layout.apartment_details_attrs && details.secondaryAttributes.isEmpty())
            return
        // The view is added before binding, so it is already in the container when the fragment's
        // setup code runs.
        fragment.binding.containerApartmentDetails.addView(view)
        if (item == R.layout.building_details_map) {
            fragment.mapBinding = BuildingDetailsMapBinding.bind(view)
            fragment.setupMap(data)
        }
        if (item == R.layout.apartment_details_main) {
            fragment.mainInfoBinding = ApartmentDetailsMainBinding.bind(view)
            fragment.setupApartmentMainInfo(details)
        }
        // The building layout drives two setup calls: the developer is set up first, then the
        // building or address.
        if (item == R.layout.apartment_details_building) {
            fragment.buildingBinding = ApartmentDetailsBuildingBinding.bind(view)
            fragment.setupApartmentDeveloper(details)
            fragment.setupApartmentBuildingOrAddress(details)
        }
        if (item == R.layout.apartment_details_attrs) {
            fragment.attrsBinding = ApartmentDetailsAttrsBinding.bind(view)
            fragment.setupAttributes(details)
        }
    }
}
