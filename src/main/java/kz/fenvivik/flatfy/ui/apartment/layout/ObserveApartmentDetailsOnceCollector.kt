/*
 * Turns one emission of apartment details into four section inflations queued on an
 * AsyncLayoutInflater, each paired with its own ApartmentDetailsInflateListener carrying the same
 * details and data. It then starts lead-action observation and cancels the collecting scope, so
 * later emissions are not handled.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

class ObserveApartmentDetailsOnceCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: ApartmentPrimaryFragment
) : FlowCollector<LayoutApartmentDetailsData> {

    override suspend fun emit(value: LayoutApartmentDetailsData) {
        val apartmentDetails = value.details
        val asyncInflater = AsyncLayoutInflater(fragment.requireContext())
        listOf(
            R.layout.building_details_map,
            R.layout.apartment_details_main,
            R.layout.apartment_details_building,
            R.layout.apartment_details_attrs,
        ).forEach {
            // The container is passed as parent only for layout params; the inflater does not
            // attach the view, and the listener adds it.
            asyncInflater.inflate(
                it,
                fragment.binding.containerApartmentDetails,
                ApartmentDetailsInflateListener(it, apartmentDetails, fragment, value)
            )
        }
        fragment.observeLeadActions(apartmentDetails)
        scope.cancel()
    }

}
