/*
 * Carries a building's optional airflight and its images into DbBuildingWithState.toBuilding.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.BuildingAirflight

internal class DbBuildingAdapterData(
    val buildingAirflight: BuildingAirflight?,
    val images: List<Image>,
)
