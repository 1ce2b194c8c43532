/*
 * Turns a flow of apartment lists into a suspending block that a coroutine can run.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the realties-for-sale flow into the building details screen
internal class ObserveRealtiesForSale(
    private val flow: Flow<List<Apartment>>,
    private val fragment: BuildingFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the flow keeps emitting, and hands every emitted list to one
     * collector that updates the fragment's views.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(RealtiesForSaleCollector(fragment))
    }
}
