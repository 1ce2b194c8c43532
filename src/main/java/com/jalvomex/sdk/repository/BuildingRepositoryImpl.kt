/*
 * Serves building data for the SDK by combining network calls, an in-memory cache and shared app
 * state, and keeps the favorite-building lists in step with the server and local database. Read
 * methods for houses, construction points, details and 3D models check `InMemoryCacheRegistry`
 * first and call `apiService` only on a miss, storing the result. The favorite methods change
 * `appState` optimistically, call the server only when a user is present, and roll the local id
 * list back if that call throws.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.building.usecase.GetBuildingByIdUseCase
import com.jalvomex.sdk.modules.building.usecase.GetUpToDateBuildingDataFromDatabase
import com.jalvomex.sdk.modules.filter.usecase.GetCurrentSaleFilterUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import kotlinx.coroutines.flow.StateFlow
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.asDegrees

/**
 * Also acts as the use cases it implements, so `getBuilding` and the favorite flow call
 * `getBuildingById` and `getCurrentSaleFilter` on this same object.
 */
internal class BuildingRepositoryImpl(
    private val appConfig: AppConfig,
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    override val appState: AppState,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry
) : BuildingRepository(), GetBuildingByIdUseCase, GetUpToDateBuildingDataFromDatabase, GetCurrentSaleFilterUseCase {

    /**
     * These three flows are exposed directly from `appState`, so writes made anywhere to those
     * flows show up here without any copying.
     */
    override val favoriteBuildingsIds: StateFlow<List<Int>>
        get() = appState.favoriteBuildingsIds

    override val favoriteBuildings: StateFlow<List<Favorite<Building>>>
        get() = appState.favoriteBuildings

    override val buildingsWithPublishedUserRealtyIds: StateFlow<Set<Int>>
        get() = appState.userPublishedRealtiesBuildingsIds

    override suspend fun getBuildings(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sort: BuildingSortType
    ): List<Building> {
        // Missing arguments are filled in order: for example, a null `filter` becomes the current
        // sale filter; a null `geoFilter` falls back to the app state's geo filter, then to a
        // `GeoFilter` for the country's default city. With neither set, `UnknownError` is thrown
        // before any request is made.
        return apiService.getBuildings(
            filter = filter ?: getCurrentSaleFilter(),
            geoFilter = geoFilter ?: appState.geoFilter.value ?: appState.country.value?.let {
                GeoFilter(it.defaultCityId)
            } ?: throw UnknownError("Cannot get GeoFilter from AppState"),
            limit = limit,
            offset = offset,
            sortType = sort
        )
    }

    override suspend fun getBuildings(ids: List<Int>): List<Building> {
        // The API result is re-sorted so buildings come back in the same order as the requested
        // `ids`.
        return apiService.getBuildings(ids).sortedWith(BuildingIdsOrderComparator(ids))
    }

    override suspend fun getBuilding(id: Int): Building {
        return getBuildingById(id)
    }

    /**
     * Cached per building id; any non-null cached list, including an empty one, is returned
     * without a network call.
     */
    override suspend fun getBuildingHouses(id: Int): List<RealtyFormHouse> {
        val housesFromCache = inMemoryCacheRegistry.getList(id, Int::class, RealtyFormHouse::class)

        if (housesFromCache != null) {
            return housesFromCache
        }

        val housesFromApi = apiService.getRealtyFormBuildingHouses(id)
        // The list is stored under the same id and type pair used for lookup, so the next call for
        // this id is answered from the cache.
        inMemoryCacheRegistry.setList(id, housesFromApi, Int::class, RealtyFormHouse::class)

        return housesFromApi
    }

    override suspend fun getProjectHouseConstructionPoints(houseId: Int): List<ConstructionStatePoint> {
        val pointsFromCache = inMemoryCacheRegistry.getList(houseId, Int::class, ConstructionStatePoint::class)

        if (pointsFromCache != null) {
            return pointsFromCache
        }

        val pointsFromApi = apiService.getHouseConstructionPoints(houseId)
        inMemoryCacheRegistry.setList(houseId, pointsFromApi, Int::class, ConstructionStatePoint::class)

        return pointsFromApi
    }

    override suspend fun getBuildingDetails(id: Int): BuildingDetails {
        val detailsFromCache = inMemoryCacheRegistry.getValue(id, Int::class, BuildingDetails::class)

        if (detailsFromCache != null) {
            return detailsFromCache
        }

        val detailsFromApi = apiService.getBuildingDetails(id)
        inMemoryCacheRegistry.setValue(id, detailsFromApi, Int::class, BuildingDetails::class)

        return detailsFromApi
    }

    override suspend fun getBuilding3DModel(id: Int): Building3DModel? {
        // A `NotFound` error turns into a null result, but other errors from the cache lookup or
        // API still propagate; a null model from the API is not cached.
        val model = try {
            inMemoryCacheRegistry.getValue(id, Int::class, Building3DModel::class)
                ?: apiService.getBuilding3DModel(id)?.also {
                    // The unadjusted model is cached, so the rotation or scale change below is
                    // applied fresh on each call and never stacks on a cached value.
                    inMemoryCacheRegistry.setValue(id, it, Int::class, Building3DModel::class)
                }
        } catch (_: NetworkError.NotFound) {
            null
        }

        return model?.let {
            // Jalvomex builds outside UA get the rotation converted from degrees to radians with
            // scale untouched. Every other case keeps the rotation and divides the scale instead,
            // so exactly one of the two adjustments applies.
            if (appConfig.productEnv == ProductEnv.Jalvomex && appState.country.value != Country.UA) {
                // For example, a rotation of 180 degrees becomes about 3.1416 radians.
                it.copy(
                    rotation = it.rotation.asDegrees().toRadians().value
                )
            } else {
                it.copy(
                    scale = it.scale / LUN_3D_MODEL_SCALE_FACTOR
                )
            }
        }
    }

    override suspend fun getSaleBuildingsMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> {
        return apiService.getSaleBuildingsMap(filter, geoFilter)
    }

    override suspend fun getRentBuildingsMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> {
        return apiService.getRentBuildingsMap(filter, geoFilter)
    }

    /**
     * A duplicate id returns early, so the id appears at most once in the list.
     */
    override suspend fun addBuildingToFavorites(buildingId: Int) {
        if (favoriteBuildingsIds.value.contains(buildingId)) {
            return
        }

        // Save favorite state locally
        appState.favoriteBuildingsIds.value = listOf(buildingId) + appState.favoriteBuildingsIds.value

        // Signed-out users get only the local change; the server is contacted only when
        // `appState.user` is non-null.
        try {
            if (appState.user.value != null) {
                apiService.addFavoriteBuilding(buildingId)
            }
        } catch (userNotAuthorizedError: Throwable) {
            // Any failure undoes only the id-list change and rethrows; nothing else has been
            // written yet at this point.
            appState.favoriteBuildingsIds.value = appState.favoriteBuildingsIds.value.filter { id -> id != buildingId }

            throw userNotAuthorizedError
        }

        // The full building is loaded only after the server call succeeds, and it is put at the
        // front with the current time as the favorite date.
        val favoriteBuilding = getBuildingById(buildingId)

        appState.favoriteBuildings.value =
            listOf(Favorite(favoriteBuilding, DateUtils.now)) + appState.favoriteBuildings.value

        // The local database is updated last, after both in-memory lists have changed.
        countryDatabaseService.setBuildingFavoriteState(buildingId, true)
    }

    /**
     * Mirrors `addBuildingToFavorites`: an id not in the list returns early, and a failed server
     * call puts the id back at the front and rethrows.
     */
    override suspend fun removeBuildingFromFavorites(buildingId: Int) {
        if (!favoriteBuildingsIds.value.contains(buildingId)) {
            return
        }

        appState.favoriteBuildingsIds.value =
            appState.favoriteBuildingsIds.value.filter { id -> id != buildingId }

        try {
            if (appState.user.value != null) {
                apiService.deleteFavoriteBuildings(buildingId)
            }
        } catch (userNotAuthorizedError: Throwable) {
            appState.favoriteBuildingsIds.value = listOf(buildingId) + appState.favoriteBuildingsIds.value

            throw userNotAuthorizedError
        }

        // The `Favorite` entries and the database flag are cleared only once the server step has
        // passed.
        appState.favoriteBuildings.value =
            appState.favoriteBuildings.value.filter { it.obj.id != buildingId }

        countryDatabaseService.setBuildingFavoriteState(buildingId, false)
    }

    /**
     * Orders buildings by each id's position in `ids`; an id missing from `ids` gets index -1 and
     * sorts before every listed id.
     */
    private class BuildingIdsOrderComparator(private val ids: List<Int>) : Comparator<Building> {
        override fun compare(a: Building, b: Building): Int {
            return ids.indexOf(a.id) - ids.indexOf(b.id)
        }
    }

    companion object {

        // Divisor applied to 3D model scale outside the Jalvomex non-UA case
        private const val LUN_3D_MODEL_SCALE_FACTOR = 3.91427415

    }

}
