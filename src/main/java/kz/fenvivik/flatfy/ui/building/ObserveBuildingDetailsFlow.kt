/*
 * Collects the details flow until it completes or is cancelled, handing each value to
 * BuildingDetailsObserveCollector.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.Flow

suspend fun observeBuildingDetailsFlow(flow: Flow<BuildingDetails>, fragment: BuildingFragment) {
    flow.collect(BuildingDetailsObserveCollector(fragment))
}
