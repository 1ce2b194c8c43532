/*
 * Passes each emitted Building only to the fragment's base setup, skipping the detail sections and
 * lead actions.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.building.Building
import kotlinx.coroutines.flow.FlowCollector

class BuildingObserveCollector(private val fragment: BuildingFragment) : FlowCollector<Building> {

    override suspend fun emit(value: Building) {
        fragment.setupBaseBuilding(value)
    }

}
