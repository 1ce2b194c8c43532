/*
 * Builds search result items by pairing buildings with their geo objects. Both methods take the
 * same path: load a list of buildings, collect their non-null geoObjectIds, fetch those geo
 * objects in one batch call, then attach to each building the geo object with the same id.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Превращает входящие под высоким уровнем данные из различных репозиториев в данные об экране
 *
 */
class GetBuildingsSearchResultUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val geoRepository: GeoRepository,
) {

    /**
     * Number of previously picked buildings requested for the history list.
     */
    private val previousResultsLimit = 5

    @Throws(AppError::class, CancellationException::class)
    suspend fun searchBuildings(query: String): List<BuildingSearchResult> {

        val searchedBuildings = buildingRepository.searchBuildings(query)

        // Buildings without a geoObjectId are left out of the batch lookup.
        val searchedBuildingsGeoObject = geoRepository
            .getGeoObjects(searchedBuildings.mapNotNull { it.geoObjectId })

        // Each building scans the whole geo list for a match, and a building with no match gets
        // null. For example, with three buildings whose geo ids are 7, 9 and null, and geo objects
        // 7 and 9 returned, the third result has no geo object.
        return searchedBuildings.map { building ->
            BuildingSearchResult(
                query = query,
                building = building,
                geoObject = searchedBuildingsGeoObject
                    .firstOrNull { geoObject -> geoObject.id == building.geoObjectId }
            )
        }
    }

    @Throws(AppError::class, CancellationException::class)
    suspend fun getPreviousSearchBuildings(): List<BuildingSearchResult> {

        val previousBuildings = buildingRepository.getPreviousPickedBuildingSearchResults(previousResultsLimit)

        val previousBuildingsGeoObject = geoRepository
            .getGeoObjects(previousBuildings.mapNotNull { it.geoObjectId })

        // History items carry an empty query string instead of a search text.
        return previousBuildings.map { building ->
            BuildingSearchResult(
                query = "",
                building = building,
                geoObject = previousBuildingsGeoObject
                    .firstOrNull { geoObject -> geoObject.id == building.geoObjectId }
            )
        }

    }
}
