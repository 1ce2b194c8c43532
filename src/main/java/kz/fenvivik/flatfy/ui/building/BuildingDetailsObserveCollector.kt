/*
 * Forwards each emitted BuildingDetails to the fragment's setup methods.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.FlowCollector

class BuildingDetailsObserveCollector(private val fragment: BuildingFragment) : FlowCollector<BuildingDetails> {

    override suspend fun emit(value: BuildingDetails) {
        // The base view is set first, from the details converted to a Building, and only then are
        // sections inflated and lead actions observed.
        fragment.setupBaseBuilding(fragment.toBuilding(value))
        fragment.asyncInflateBuildingDetailsSections(value)
        fragment.observeLeadActions(value)
    }

}
