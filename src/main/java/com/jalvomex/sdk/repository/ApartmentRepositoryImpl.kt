/*
 * Serves apartment, realty and building data by forwarding queries to the network API service,
 * keeping selected results in an in-memory cache registry, and keeping favorites and user realties
 * in shared app state. List calls made without a filter or geo filter fall back to the current
 * filter use cases, then to the geo filter or country default city held in app state. Paged lists
 * are cached only for the first page with an empty filter. Detail and unit lookups are cached by
 * integer id. Favorite changes update the id list first, call the server only for a signed-in user
 * and roll back the id list if that call throws, then update the favorite objects and the country
 * database.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.building.BuildingUnitsGroup
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.apartment.usecase.GetApartmentByIdUseCase
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.filter.usecase.GetCurrentRentFilterUseCase
import com.jalvomex.sdk.modules.filter.usecase.GetCurrentSaleFilterUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.StateFlow

/**
 * Besides the repository, the class implements four use-case interfaces, and their members
 * getApartmentById, syncUserRealties, getCurrentSaleFilter and getCurrentRentFilter are called
 * below. The constructor properties marked override supply abstract members of these supertypes;
 * only the cache registry is private to this class.
 */
internal class ApartmentRepositoryImpl(
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    override val appState: AppState,
    override val appFeaturesService: AppFeaturesService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
) : ApartmentRepository(),
    GetApartmentByIdUseCase,
    SyncUserRealtiesUseCase,
    GetCurrentSaleFilterUseCase,
    GetCurrentRentFilterUseCase {
    /**
     * These four flows are read-through views of appState with no storage of their own, so any
     * write to appState shows up here at once and no separate sync is needed.
     */
    override val favoriteApartmentsIds: StateFlow<List<ApartmentId>>
        get() = appState.favoriteApartmentsIds
    override val favoriteApartments: StateFlow<List<Favorite<Apartment>>>
        get() = appState.favoriteApartments
    override val userPublishedRealtiesIds: StateFlow<Set<Int>>
        get() = appState.userPublishedRealtiesIds
    override val userRealties: StateFlow<List<RealtyForm>>
        get() = appState.userRealties

    /**
     * Delegates to the use case's lookup with no caching at this level, unlike the detail methods
     * further down.
     */
    override suspend fun getApartment(apartmentId: ApartmentId): Apartment {
        return getApartmentById(apartmentId)
    }

    override suspend fun getApartments(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Apartment> {
        // Fallback order for the geo filter: the argument, then appState's current geo filter,
        // then a GeoFilter built from the current country's defaultCityId. For example, with no
        // argument, a null app geo filter and a country whose defaultCityId is 7, the request uses
        // GeoFilter(7); if the country is also null, UnknownError is thrown before any request is
        // sent.
        return apiService.getApartments(
            filter = filter ?: getCurrentSaleFilter(),
            geoFilter = geoFilter ?: appState.geoFilter.value
                ?: appState.country.value?.let { GeoFilter(it.defaultCityId) }
                ?: throw UnknownError("Cannot get GeoFilter from AppState"),
            limit = limit,
            offset = offset,
            sortType = sortType
        )
    }

    override suspend fun getBuildingApartments(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        // Only the first page of an unfiltered (or realties-only) list is cached
        val cacheKey: ApartmentsListCacheKey? = if (offset != 0) null
        else when {
            // The empty-filter check runs first, so a filter that passes both checks is stored
            // under BUILDING, never BUILDING_REALTIES.
            filter.isEmptyFilter() -> ApartmentsListCacheKey(ApartmentsListCacheKey.Type.BUILDING, buildingId)
            filter.isEmptyRealtiesFilter() -> ApartmentsListCacheKey(ApartmentsListCacheKey.Type.BUILDING_REALTIES, buildingId)
            else -> null
        }
        // Any page past the first, or any filter with real criteria, always goes straight to the
        // API and never reads or writes the cache.
        if (cacheKey == null) {
            return apiService.getBuildingApartments(buildingId, filter, limit, offset)
        }
        // A cache hit returns whatever list was stored first for this key; limit is not part of
        // the key, so a later first-page call with a different limit gets that same stored list.
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        // Stored only after the API call returns, so a thrown request leaves the cache untouched
        // and the next call retries the network.
        val result = apiService.getBuildingApartments(buildingId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        return result
    }

    /**
     * The whole unit-group list for a building is cached under the bare building id with no
     * paging; the value class passed to the registry is what differs from the summary lookup
     * below, which uses the same id.
     */
    override suspend fun getBuildingUnits(buildingId: Int): List<BuildingUnitsGroup> {
        val cached = inMemoryCacheRegistry.getList(
            key = buildingId,
            keyClass = Int::class,
            valueClass = BuildingUnitsGroup::class,
        )
        if (cached != null) return cached
        val data = apiService.getBuildingUnits(buildingId)
        inMemoryCacheRegistry.setList(
            key = buildingId,
            list = data,
            keyClass = Int::class,
            valueClass = BuildingUnitsGroup::class,
        )
        return data
    }

    /**
     * Same read-then-fill pattern as getBuildingUnits, but filled from the units-groups endpoint
     * and typed as summaries.
     */
    override suspend fun getBuildingUnitsSummary(buildingId: Int): List<BuildingUnitsGroupSummary> {
        val cached = inMemoryCacheRegistry.getList(
            key = buildingId,
            keyClass = Int::class,
            valueClass = BuildingUnitsGroupSummary::class,
        )
        if (cached != null) return cached
        val data = apiService.getBuildingUnitsGroups(buildingId)
        inMemoryCacheRegistry.setList(
            key = buildingId,
            list = data,
            keyClass = Int::class,
            valueClass = BuildingUnitsGroupSummary::class,
        )
        return data
    }

    /**
     * Unlike the building method, there is no realties-only cache case here: only an empty filter
     * on offset 0 is cached, under the HOUSE key type with a Long id.
     */
    override suspend fun getHouseApartments(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        if (!filter.isEmptyFilter() || offset != 0) {
            return apiService.getHouseApartments(houseId, filter, limit, offset)
        }
        val cacheKey = ApartmentsListCacheKey(ApartmentsListCacheKey.Type.HOUSE, houseId)
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        val result = apiService.getHouseApartments(houseId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        return result
    }

    /**
     * OSM house ids get their own OSM_HOUSE key type, so an OSM id that equals a house id still
     * maps to a separate cache entry.
     */
    override suspend fun getOSMHouseApartments(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment> {
        if (!filter.isEmptyFilter() || offset != 0) {
            return apiService.getOSMHouseApartments(osmHouseId, filter, limit, offset)
        }
        val cacheKey = ApartmentsListCacheKey(ApartmentsListCacheKey.Type.OSM_HOUSE, osmHouseId)
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        val result = apiService.getOSMHouseApartments(osmHouseId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = Apartment::class,
        )
        return result
    }

    /**
     * Mirrors getApartments but defaults to the current rent filter and returns realty apartments;
     * the geo filter fallback chain and its UnknownError are identical.
     */
    override suspend fun getRentRealties(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<RealtyApartment> {
        return apiService.getRentRealties(
            filter = filter ?: getCurrentRentFilter(),
            geoFilter = geoFilter ?: appState.geoFilter.value
                ?: appState.country.value?.let { GeoFilter(it.defaultCityId) }
                ?: throw UnknownError("Cannot get GeoFilter from AppState"),
            limit = limit,
            offset = offset,
            sortType = sortType
        )
    }

    /**
     * BUILDING_RENT keeps a building's rent list apart from its BUILDING list, which shares the
     * same id; the entry is typed as RealtyApartment.
     */
    override suspend fun getBuildingRentRealties(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        if (!filter.isEmptyFilter() || offset != 0) {
            return apiService.getBuildingRentRealties(buildingId, filter, limit, offset)
        }
        val cacheKey = ApartmentsListCacheKey(ApartmentsListCacheKey.Type.BUILDING_RENT, buildingId)
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        val result = apiService.getBuildingRentRealties(buildingId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        return result
    }

    /**
     * Same empty-filter, first-page rule as getHouseApartments, stored under HOUSE_RENT.
     */
    override suspend fun getHouseRentRealties(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        if (!filter.isEmptyFilter() || offset != 0) {
            return apiService.getHouseRentRealties(houseId, filter, limit, offset)
        }
        val cacheKey = ApartmentsListCacheKey(ApartmentsListCacheKey.Type.HOUSE_RENT, houseId)
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        val result = apiService.getHouseRentRealties(houseId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        return result
    }

    /**
     * Same rule again, with OSM_HOUSE_RENT separating it from the OSM sale list of the same id.
     */
    override suspend fun getOSMHouseRentRealties(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment> {
        if (!filter.isEmptyFilter() || offset != 0) {
            return apiService.getOSMHouseRentRealties(osmHouseId, filter, limit, offset)
        }
        val cacheKey = ApartmentsListCacheKey(ApartmentsListCacheKey.Type.OSM_HOUSE_RENT, osmHouseId)
        val cachedValue = inMemoryCacheRegistry.getList(
            key = cacheKey,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        val result = apiService.getOSMHouseRentRealties(osmHouseId, filter, limit, offset)
        inMemoryCacheRegistry.setList(
            key = cacheKey,
            list = result,
            keyClass = ApartmentsListCacheKey::class,
            valueClass = RealtyApartment::class,
        )
        return result
    }

    /**
     * Within this class, layout details have no bypass: once fetched, a layout id is served from
     * the registry for as long as the registry keeps it.
     */
    override suspend fun getLayoutApartmentDetails(layoutId: Int): LayoutApartmentDetails {
        val cachedValue = inMemoryCacheRegistry.getValue(
            key = layoutId,
            keyClass = Int::class,
            valueClass = LayoutApartmentDetails::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        return apiService.getLayoutApartmentDetails(layoutId).also {
            inMemoryCacheRegistry.setValue(
                key = layoutId,
                value = it,
                keyClass = Int::class,
                valueClass = LayoutApartmentDetails::class,
            )
        }
    }

    override suspend fun getRealtyApartmentDetails(
        realtyId: Int,
        usingCache: Boolean,
    ): RealtyApartmentDetails {
        // With usingCache false the read is skipped but the fresh result is still written, so a
        // forced refresh also updates what later cached callers see.
        if (usingCache) {
            val cachedValue = inMemoryCacheRegistry.getValue(
                key = realtyId,
                keyClass = Int::class,
                valueClass = RealtyApartmentDetails::class,
            )
            if (cachedValue != null) {
                return cachedValue
            }
        }
        return apiService.getRealtyApartmentDetails(realtyId).also {
            inMemoryCacheRegistry.setValue(
                key = realtyId,
                value = it,
                keyClass = Int::class,
                valueClass = RealtyApartmentDetails::class,
            )
        }
    }

    /**
     * Same cache-then-fetch pattern as the layout details, keyed by unit id.
     */
    override suspend fun getUnitApartmentDetails(unitId: Int): UnitApartmentDetails {
        val cachedValue = inMemoryCacheRegistry.getValue(
            key = unitId,
            keyClass = Int::class,
            valueClass = UnitApartmentDetails::class,
        )
        if (cachedValue != null) {
            return cachedValue
        }
        return apiService.getUnitApartmentDetails(unitId).also {
            inMemoryCacheRegistry.setValue(
                key = unitId,
                value = it,
                keyClass = Int::class,
                valueClass = UnitApartmentDetails::class,
            )
        }
    }

    /**
     * The four map queries are never cached and need both filters explicitly; no fallback to app
     * state is applied.
     */
    override suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> {
        return apiService.getSaleRealtiesMap(filter, geoFilter)
    }

    override suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> {
        return apiService.getRentRealtiesMap(filter, geoFilter)
    }

    override suspend fun getSaleHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult {
        return apiService.getSaleHousesMap(filter, geoFilter)
    }

    override suspend fun getRentHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult {
        return apiService.getRentHousesMap(filter, geoFilter)
    }

    override suspend fun addApartmentToFavorites(apartmentId: ApartmentId) {
        // Adding an id that is already present returns early, so repeated calls never create
        // duplicate entries or extra server requests.
        val isAlreadyAdded = favoriteApartmentsIds.value.contains(apartmentId)
        if (isAlreadyAdded) return

        // Optimistic update, rolled back if the server call fails
        appState.favoriteApartmentsIds.value = listOf(apartmentId) + appState.favoriteApartmentsIds.value

        // With no signed-in user the server is skipped and the favorite exists only in local state
        // and the database.
        if (appState.user.value != null) {
            try {
                addApartmentToFavoritesApiCall(apartmentId)
            } catch (e: Throwable) {
                // Rollback removes the id and rethrows, so favoriteApartments and the database are
                // never touched when the server call fails. For a signed-in user, a UNIT id always
                // takes this path, because the API helper throws for that type.
                appState.favoriteApartmentsIds.value = appState.favoriteApartmentsIds.value.filter { it != apartmentId }
                throw e
            }
        }

        // The apartment is fetched only after the server accepted the change. If this lookup
        // throws, the id list keeps the new id, while favoriteApartments and the database flag
        // stay as they were.
        val apartment = getApartmentById(apartmentId)
        appState.favoriteApartments.value = listOf(Favorite(apartment, DateUtils.now)) + appState.favoriteApartments.value
        countryDatabaseService.setApartmentFavoriteState(apartmentId, true)
    }

    override suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId) {
        // Removing an id that is not in the list is a no-op.
        val isAlreadyAdded = favoriteApartmentsIds.value.contains(apartmentId)
        if (!isAlreadyAdded) return

        // Optimistic update, rolled back if the server call fails
        appState.favoriteApartmentsIds.value = appState.favoriteApartmentsIds.value.filter { it != apartmentId }

        if (appState.user.value != null) {
            try {
                removeApartmentFromFavoritesApiCall(apartmentId)
            } catch (e: Throwable) {
                // Rollback puts the id back at the front, not at its old position. An id that was
                // third becomes first after a failed removal.
                appState.favoriteApartmentsIds.value = listOf(apartmentId) + appState.favoriteApartmentsIds.value
                throw e
            }
        }

        // Favorite objects are matched by the id of the wrapped apartment, so every entry with
        // that id is dropped.
        appState.favoriteApartments.value = appState.favoriteApartments.value.filter { it.obj.id != apartmentId }
        countryDatabaseService.setApartmentFavoriteState(apartmentId, false)
    }

    /**
     * A refresh runs only if the publish request returns without throwing; passing false lets
     * callers batch several changes and refresh once.
     */
    override suspend fun publishRealty(realtyId: Int, syncRealties: Boolean) {
        apiService.publishRealty(realtyId)
        if (!syncRealties) return
        syncUserRealties()
    }

    override suspend fun unpublishRealty(realtyId: Int, syncRealties: Boolean) {
        apiService.unpublishRealty(realtyId)
        if (!syncRealties) return
        syncUserRealties()
    }

    /**
     * Same order as publish and unpublish: server mutation first, optional realty refresh after.
     */
    override suspend fun deleteRealty(realtyId: Int, syncRealties: Boolean) {
        apiService.deleteRealty(realtyId)
        if (!syncRealties) return
        syncUserRealties()
    }

    /**
     * Exposes the use case's sync through the repository API unchanged.
     */
    override suspend fun synchronizeUserRealties() {
        syncUserRealties()
    }

    /**
     * Picks the endpoint by market type and sends only the numeric id. UNIT is rejected with
     * UnknownError, which the favorites methods treat like any other server failure.
     */
    private suspend fun addApartmentToFavoritesApiCall(apartmentId: ApartmentId): HttpResponse = when (apartmentId.type) {
        ApartmentType.PRIMARY_MARKET -> apiService.addPrimaryMarketApartmentToFavorites(apartmentId.id)
        ApartmentType.SECONDARY_MARKET -> apiService.addSecondaryMarketApartmentToFavorites(apartmentId.id)
        ApartmentType.UNIT -> throw UnknownError("addApartmentToFavoritesApiCall not supported for ApartmentType.UNIT")
    }

    private suspend fun removeApartmentFromFavoritesApiCall(apartmentId: ApartmentId): HttpResponse = when (apartmentId.type) {
        ApartmentType.PRIMARY_MARKET -> apiService.deletePrimaryMarketApartmentFromFavorites(apartmentId.id)
        ApartmentType.SECONDARY_MARKET -> apiService.deleteSecondaryMarketApartmentFromFavorites(apartmentId.id)
        ApartmentType.UNIT -> throw UnknownError("removeApartmentFromFavoritesApiCall not supported for ApartmentType.UNIT")
    }

    /**
     * Equality comes from the data class, using both type and id. The Number id holds Int building
     * ids and Long house ids, and the Type keeps sale, rent, house and OSM lists with the same
     * numeric id apart.
     */
    private data class ApartmentsListCacheKey(val type: Type, val id: Number) {
        enum class Type {
            BUILDING, BUILDING_REALTIES, HOUSE, OSM_HOUSE, BUILDING_RENT, HOUSE_RENT, OSM_HOUSE_RENT
        }
    }
}
