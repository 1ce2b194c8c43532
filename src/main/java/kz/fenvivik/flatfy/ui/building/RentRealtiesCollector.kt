/*
 * Shows rental apartments for the building. A non-empty list is submitted to the fragment's
 * adapter and shown in a horizontal RecyclerView, and the rent card is made visible with a click
 * listener.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.visible

internal class RentRealtiesCollector(
    private val fragment: BuildingFragment,
) : FlowCollector<List<Apartment>> {

    override suspend fun emit(it: List<Apartment>) {
        // An empty list changes nothing, so the card keeps the visibility it already had.
        if (it.isNotEmpty()) {
            fragment.binding.apply {
                rvBuildingDetailsRealtiesRent.apply {
                    // On every non-empty emission the adapter is assigned again and a new
                    // LinearLayoutManager is created.
                    fragment.adapterBuildingRealtiesRent.run {
                        submitList(it)
                        adapter = this
                    }
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
                cardBuildingDetailsRealtiesRent.visible()
                cardBuildingDetailsRealtiesRent.setOnClickListener(OpenRealtiesForRentListener(fragment))
            }
        }
    }
}
