/*
 * Called by userBuildingNavigation on the main context: sets buildingId (null allowed) as the map
 * selection, then runs completion.
 */
package com.jalvomex.sdk.modules.map

internal suspend fun MapSharedViewModelImpl.userBuildingSelection(
    buildingId: Int?,
    completion: () -> Unit,
) {
    setBuildingMapSelection(buildingId)
    completion()
}
