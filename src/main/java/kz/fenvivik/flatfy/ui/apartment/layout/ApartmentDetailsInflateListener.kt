/*
 * Attaches each asynchronously inflated apartment-details section to the fragment's details
 * container, stores its view binding on the fragment and runs the matching setup calls with the
 * details. One listener is built per layout, and the branch is picked by the layout id passed in
 * as item, not by the resid argument of the callback.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding

internal class ApartmentDetailsInflateListener(
    private val item: Int,
    private val details: LayoutApartmentDetails,
    private val fragment: ApartmentPrimaryFragment,
    private val data: LayoutApartmentDetailsData
) : AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * At most one branch below matches, since item is a single layout id; an id outside the four
     * checked leaves the view added but with no binding or setup.
     */
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // The attributes block is skipped entirely when there is nothing to show
        if (item == R.layout.apartment_details_attrs && details.secondaryAttributes.isEmpty()) {
            return
        }
        // Views join the container in the order these callbacks arrive; nothing here sorts them.
        fragment.binding.containerApartmentDetails.addView(view)
        if (item == R.layout.building_details_map) {
            fragment.mapBinding = BuildingDetailsMapBinding.bind(view)
            fragment.setupMap(data)
        }
        if (item == R.layout.apartment_details_main) {
            fragment.mainInfoBinding = ApartmentDetailsMainBinding.bind(view)
            fragment.setupApartmentMainInfo(details)
        }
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
