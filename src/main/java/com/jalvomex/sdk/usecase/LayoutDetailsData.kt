/*
 * Holds the combined result of GetLayoutDetailsDataUseCase and is marked deprecated in favour of
 * the primary-market apartment details use case.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.layout.LayoutDetails
import com.jalvomex.domain.model.layout.LayoutGroupDetails

@Deprecated("Replaced by GetPrimaryMarketApartmentDetailsDataUseCase")
data class LayoutDetailsData(
    val layout: LayoutDetails,
    val otherBuildingLayouts: List<LayoutGroupDetails>,
    val building: BuildingDetails,
)
