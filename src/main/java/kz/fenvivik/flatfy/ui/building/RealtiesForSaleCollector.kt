/*
 * Fills the for-sale carousel on the building screen from each emitted apartment list and reveals
 * its card, which then opens the sale listings when clicked.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvomex.domain.model.apartment.list.Apartment

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.ui.common.extensions.visible

internal class RealtiesForSaleCollector(
    private val fragment: BuildingFragment,
) : FlowCollector<List<Apartment>> {

    override suspend fun emit(value: List<Apartment>) {
        // An empty list changes nothing, so the card keeps whatever visibility and click listener
        // it already had.
        if (value.isNotEmpty()) {
            val binding = fragment.binding
            binding.rvBuildingDetailsRealtiesSale.apply {
                // The fragment owns the adapter, so the same instance receives each new list and
                // is reattached on every non-empty emission.
                adapter = fragment.adapterBuildingRealtiesSale.apply { submitList(value) }
                // A new horizontal, non-reversed layout manager replaces the old one on every
                // non-empty emission.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            binding.cardBuildingDetailsRealtiesSale.visible()
            binding.cardBuildingDetailsRealtiesSale.setOnClickListener(
                OpenRealtiesForSaleListener(fragment)
            )
        }
    }
}
