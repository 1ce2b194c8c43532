/*
 * Defines the contract for apartment and rental data: paginated listing, detail lookups, map id
 * queries, favorites and the user's own realties. Read-only StateFlows expose the current
 * favorites and user realty state, and the suspend methods load or change data. List loaders page
 * with limit and offset. Those taking a building or house id require a non-null Filter, while
 * getApartments and getRentRealties accept a null filter and geo filter. Every suspend method
 * declares @Throws for AppError and CancellationException, so Swift and Objective-C callers
 * receive these as errors instead of the process terminating.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.building.BuildingUnitsGroup
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Apartments repository.
 */
abstract class ApartmentRepository {

    abstract val favoriteApartments: StateFlow<List<Favorite<Apartment>>>

    /**
     * Favorite ids only, typed as ApartmentId, the same type that addApartmentToFavorites and
     * removeApartmentFromFavorites take. This lets a screen mark list items as favorites without
     * needing the full Apartment objects.
     */
    abstract val favoriteApartmentsIds: StateFlow<List<ApartmentId>>

    /**
     * The user's own realty forms, exposed as a StateFlow so observers always have a current list.
     * synchronizeUserRealties, together with publishRealty, unpublishRealty and deleteRealty, act
     * on the same realties through their syncRealties flag.
     */
    abstract val userRealties: StateFlow<List<RealtyForm>>

    /**
     * Ids of the user's realties that are published, as a Set, so each id appears at most once and
     * membership checks are direct. The Int ids match the realtyId parameter of publishRealty,
     * unpublishRealty and deleteRealty.
     */
    abstract val userPublishedRealtiesIds: StateFlow<Set<Int>>

    /**
     * Load apartments by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartments(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Apartment>

    /**
     * Load rent realties by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealties(
        filter: Filter?,
        geoFilter: GeoFilter?,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<RealtyApartment>

    /**
     * Load apartments by building id.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingApartments(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment>

    /**
     * Load apartments by house id
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getHouseApartments(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment>

    /**
     * Load rent realties by OSM house id
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getOSMHouseRentRealties(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment>

    /**
     * Load rent realties.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingRentRealties(
        buildingId: Int,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment>

    /**
     * Load rent realties by house id, one page at a time. This is the rent counterpart of
     * getHouseApartments and takes the same Long houseId, non-null Filter, limit and offset, but
     * returns RealtyApartment items. It pairs with getBuildingRentRealties, which keys by an Int
     * building id instead.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getHouseRentRealties(
        houseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment>

    /**
     * Load house OSM apartments by filters.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getOSMHouseApartments(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<Apartment>

    /**
     * Load apartment by unique identifier.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartment(apartmentId: ApartmentId): Apartment

    /**
     * Load unit apartment details by unique identifier.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getUnitApartmentDetails(
        unitId: Int,
    ): UnitApartmentDetails

    /**
     * Load layout apartment details by unique identifier.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getLayoutApartmentDetails(
        layoutId: Int,
    ): LayoutApartmentDetails

    /**
     * Load realty apartment details by unique identifier.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRealtyApartmentDetails(
        realtyId: Int,
        usingCache: Boolean,
    ): RealtyApartmentDetails

    /**
     * Load sale realties ids by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>

    /**
     * Load rent realties ids by filters and geo filter.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>

    /**
     * Load units summary.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingUnitsSummary(buildingId: Int): List<BuildingUnitsGroupSummary>

    /**
     * Load units.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingUnits(buildingId: Int): List<BuildingUnitsGroup>

    /**
     * Add [Apartment] to favorites.
     *
     * @see [favoriteApartments]
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addApartmentToFavorites(apartmentId: ApartmentId)

    /**
     * Remove [Apartment] from favorites.
     *
     * @see [favoriteApartments]
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId)

    /**
     * Synchronize user realties.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun synchronizeUserRealties()

    /**
     * Publish Realty.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun publishRealty(realtyId: Int, syncRealties: Boolean)

    /**
     * Unpublish Realty.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun unpublishRealty(realtyId: Int, syncRealties: Boolean)

    /**
     * Delete Realty.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deleteRealty(realtyId: Int, syncRealties: Boolean)

    /**
     * Load Rent Houses.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentHousesMapIds(
        filter: Filter,
        geoFilter: GeoFilter,
    ): HousesMapResult

    /**
     * Load Sale Houses.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSaleHousesMapIds(
        filter: Filter,
        geoFilter: GeoFilter,
    ): HousesMapResult
}
