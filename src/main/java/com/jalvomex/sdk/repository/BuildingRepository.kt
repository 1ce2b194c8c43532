package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.StateFlow

abstract class BuildingRepository {

    /**
     * Favorite buildings as full models; the companion TTL below limits how long cached building
     * entries stay valid.
     */
    abstract val favoriteBuildings: StateFlow<List<Favorite<Building>>>

    /**
     * Favorite building ids, plain Int here unlike the ApartmentId wrapper used for apartments.
     */
    abstract val favoriteBuildingsIds: StateFlow<List<Int>>

    /**
     * Ids of buildings that contain a published realty of the user; a Set so duplicates collapse.
     */
    abstract val buildingsWithPublishedUserRealtyIds: StateFlow<Set<Int>>

    /**
     * Load buildings by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildings(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sort: BuildingSortType,
    ): List<Building>

    /**
     * Load buildings by ids.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildings(ids: List<Int>): List<Building>

    /**
     * Load building.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuilding(id: Int): Building

    /**
     * Load building details.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingDetails(id: Int): BuildingDetails

    /**
     * Load building houses.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingHouses(id: Int): List<RealtyFormHouse>

    /**
     * Load Building 3d Model.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuilding3DModel(id: Int): Building3DModel?

    /**
     * Load buildings ids for map by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSaleBuildingsMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>

    /**
     * Load buildings ids for map by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentBuildingsMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>

    /**
     * Add [Building] to favorites.
     *
     * @see [favoriteBuildings]
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addBuildingToFavorites(buildingId: Int)

    /**
     * Remove [Building] from favorites.
     *
     * @see [favoriteBuildings]
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun removeBuildingFromFavorites(buildingId: Int)

    /**
     * Construction progress points for a project house; its houseId is an Int, unlike the Long
     * house ids taken by ApartmentRepository.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getProjectHouseConstructionPoints(
        houseId: Int,
    ): List<ConstructionStatePoint>

    /**
     * Internal, so the TTL is visible to implementations in this module only.
     */
    companion object {
        // Time-to-live of building entries in the database cache.
        internal val BUILDING_DATABASE_TTL = 1.hours
    }
}
