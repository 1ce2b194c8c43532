/*
 * Copies the OSM and project house id lists from a houses map result onto the view model's main
 * map filter fields.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.HousesMapResult

internal class ApplyHousesMapResultBlock(
    private val viewModel: MapSharedViewModelImpl,
    private val housesMapResult: HousesMapResult
) {

    operator fun invoke() {
        viewModel.mainMap.filteredOSMHousesIds = housesMapResult.osmHouseIds
        viewModel.mainMap.filteredProjectHousesIds = housesMapResult.projectHouseIds
    }
}
