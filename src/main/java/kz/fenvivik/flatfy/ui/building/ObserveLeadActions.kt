/*
 * Collects lead action lists, and a LeadActionsCollector holding these building details passes
 * each list to addLeadButtons.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction

suspend fun Flow<List<DetailsLeadAction>>.observeLeadActions(
    fragment: BuildingFragment,
    details: BuildingDetails,
) {
    collect(LeadActionsCollector(fragment, details))
}
