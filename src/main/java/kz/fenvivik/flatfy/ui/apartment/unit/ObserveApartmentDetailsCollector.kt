/*
 * Takes the first details emission and queues asynchronous inflation of four detail sections into
 * the fragment's container. Each section gets its own ApartmentDetailsInflateListener carrying the
 * details and the full data. The collector then starts lead-action observation and cancels the
 * scope, so later emissions are not handled.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

class ObserveApartmentDetailsCollector(private val scope: CoroutineScope, private val fragment: ApartmentUnitFragment) : FlowCollector<UnitApartmentDetailsData> {
    override suspend fun emit(value: UnitApartmentDetailsData) {
        val details = value.details
        val ai = AsyncLayoutInflater(fragment.requireContext())
        val layouts = listOf(
            R.layout.building_details_map,
            R.layout.apartment_details_main,
            R.layout.apartment_details_building,
            R.layout.apartment_details_attrs,
        )

        for (layout in layouts) {
            // inflate only queues the work; each section is attached later by its listener.
            ai.inflate(
                layout,
                fragment.binding.containerApartmentDetails,
                ApartmentDetailsInflateListener(
                    item = layout,
                    details = details,
                    fragment = fragment,
                    data = value
                )
            )
        }
        fragment.observeLeadActions(details)
        // Cancelling the scope ends collection after this single value, which is what makes the
        // caller's collect one-shot.
        scope.cancel()
    }
}
