/*
 * Groups a building's details with its layout groups, a polygon and a city. Polygon and city may
 * be null.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingPolygon
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.layout.LayoutGroup

data class BuildingDetailsData(
    val building: BuildingDetails,
    val polygon: BuildingPolygon?,
    val layouts: List<LayoutGroup>,
    val city: GeoObject?
)
