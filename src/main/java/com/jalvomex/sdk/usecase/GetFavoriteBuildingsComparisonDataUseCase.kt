/*
 * Loads the current favorite buildings and the comparison info for their ids, returning both
 * together.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.BuildingRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetFavoriteBuildingsComparisonDataUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository
) {

    @Throws(AppError::class, CancellationException::class)
    suspend fun getBuildingComparisonData(): BuildingComparisonData {

        // Reads the current value once, so later changes to favorites do not affect this result.
        val favoriteBuildings = buildingRepository.getFavoriteBuildings().value

        // Comparison data is requested for exactly the ids in that snapshot.
        val comparisonInfoMap = buildingRepository.getBuildingComparison(
            buildingIds = favoriteBuildings.map { it.id }
        )

        return BuildingComparisonData(
            favoriteBuildings = favoriteBuildings,
            buildingToComparison = comparisonInfoMap
        )
    }

}
