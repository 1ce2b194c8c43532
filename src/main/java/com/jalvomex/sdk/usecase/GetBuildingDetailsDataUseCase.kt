/*
 * Gathers what a building details screen needs by calling three repositories one after another in
 * the calling coroutine and packing the results into one BuildingDetailsData. The building record
 * is loaded first because its geoObjectId drives both geo lookups.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.LayoutRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Объединяет воедино данные о здании:
 *
 * - основные данные
 * - данные по адресу
 * - расположение здания на карте
 * - доступные квартиры (разбитые по группам)
 *
 */
class GetBuildingDetailsDataUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val layoutRepository: LayoutRepository,
    private val geoRepository: GeoRepository,
) {

    /**
     * There is no catching here, so an AppError or cancellation from any repository call leaves
     * this method and no partial result is returned.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getBuildingDetailsData(buildingId: Int): BuildingDetailsData {

        val building = buildingRepository.getBuildingDetails(buildingId)

        // Layout groups depend only on buildingId, not on the loaded building.
        val layoutGroups = layoutRepository.getLayoutGroups(buildingId)

        // The geo object looked up by the building's geoObjectId is returned as the district.
        val geoObject = geoRepository.getGeoObject(building.geoObjectId)

        // The polygon request passes both the building id and its geo object id.
        val buildingPolygon = geoRepository.getBuildingPolygon(
            buildingId = buildingId,
            buildingGeoObjectId = building.geoObjectId
        )

        return BuildingDetailsData(
            building = building,
            buildingPolygon = buildingPolygon,
            layoutGroups = layoutGroups,
            district = geoObject,
        )
    }
}
