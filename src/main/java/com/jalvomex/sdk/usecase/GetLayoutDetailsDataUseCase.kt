/*
 * Fetches a layout, then its building and that building's other layouts, one after another,
 * because both later calls use the layout's buildingId.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.LayoutRepository
import javax.inject.Inject

internal class GetLayoutDetailsDataUseCase @Inject constructor(
    private val layoutRepository: LayoutRepository,
    private val buildingRepository: BuildingRepository,
) {

    suspend fun getLayoutDetailsData(layoutId: Int): LayoutDetailsData {
        val layoutDetails = layoutRepository.getLayoutDetails(layoutId)
        val buildingDetails = buildingRepository.getBuildingDetails(layoutDetails.buildingId)
        // Removes the current layout from each group and drops any group left empty: a group
        // holding only layoutId disappears, while a group holding it and two others keeps those
        // two.
        val otherBuildingLayouts = layoutRepository.getLayoutGroupsDetails(
            layoutDetails.buildingId,
            null
        ).map { group ->
            group.copy(layouts = group.layouts.filterNot { it.id == layoutId })
        }.filter { group ->
            group.layouts.isNotEmpty()
        }
        return LayoutDetailsData(
            layout = layoutDetails,
            otherBuildingLayouts = otherBuildingLayouts,
            building = buildingDetails,
        )
    }
}
