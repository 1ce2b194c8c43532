/*
 * Swaps the 3D building model drawn on the map when the selected building changes.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.building.Building3DModel

internal class ApplySelectedBuildingBlock(
    private val buildingId: Int?,
    private val previousBuildingId: Int?,
    private val viewModel: MapSharedViewModelImpl,
    private val building3DModel: Building3DModel?,
) {

    operator fun invoke() {
        // Equal ids, including both null, leave the map untouched, and a null model only removes
        // the previous one.
        if (buildingId != previousBuildingId) {
            viewModel.removeBuilding3DModelFromMap(previousBuildingId)
            if (building3DModel != null) {
                viewModel.addBuilding3DModelOnMap(building3DModel)
            }
        }
    }
}
