/*
 * Fetches the first page of buildings for onboarding, sorted by popularity, with an empty Filter
 * and the geo filter supplied by GetGeoFilterOrDefaultUseCase.
 */
package com.jalvomex.sdk.modules.onboarding.usecase

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.modules.filter.usecase.GetGeoFilterOrDefaultUseCase
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository

import javax.inject.Inject

/**
 * The two repositories are override vals because GetGeoFilterOrDefaultUseCase declares them as
 * members.
 */
class GetOnboardingBuildingsUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    override val geoRepository: GeoRepository,
    override val filterRepository: FilterRepository
) : GetGeoFilterOrDefaultUseCase {

    companion object {
        const val ONBOARDING_BUILDINGS_LIMIT = 6
    }

    /**
     * Suspends until the repository answers, asking for offset 0 and limit 6 so only the top of
     * the popularity order is requested.
     */
    suspend fun getOnboardingBuildings(): List<Building> {
        return buildingRepository.getBuildings(
            filter = Filter(),
            geoFilter = getGeoFilterOrDefault(),
            limit = ONBOARDING_BUILDINGS_LIMIT,
            offset = 0,
            sort = BuildingSortType.POPULARITY
        )
    }
}
