/*
 * Bundles a list of buildings with one BuildingComparison so both are passed together.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.comparison.BuildingComparison

data class BuildingComparisonData(
    val buildings: List<Building>,
    val comparison: BuildingComparison
)
