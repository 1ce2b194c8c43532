/*
 * Suspends while collecting layout-group lists. The same building is captured once and used for
 * the offer label on every emission.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import kotlinx.coroutines.flow.Flow

suspend fun observeBuildingLayoutGroupsFlow(flow: Flow<List<BuildingUnitsGroupSummary>>, fragment: BuildingFragment, building: Building) {
    flow.collect(BuildingLayoutGroupsCollector(fragment, building))
}
