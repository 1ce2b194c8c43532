/*
 * Suspends while collecting the building flow, passing each Building to BuildingObserveCollector
 * for base setup.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.Building
import kotlinx.coroutines.flow.Flow

suspend fun observeBuildingFlow(flow: Flow<Building>, fragment: BuildingFragment) {
    flow.collect(BuildingObserveCollector(fragment))
}
