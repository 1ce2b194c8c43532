package com.jalvomex.sdk.database

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.database.utils.DatabaseEntry

import java.util.Date

import kotlin.time.Duration

import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Service to work with database related to specific country.
 */
interface JalvomexCountryDatabaseService {
    /**
     * Replaces the whole set of favorite apartments, as setBuildingsFavoriteState does for
     * buildings.
     */
    suspend fun setApartmentsFavoriteState(favoriteApartmentIds: List<Favorite<ApartmentId>>)

    /**
     * Removes all apartments from favorites
     */
    suspend fun clearApartmentsFavoriteState()

    /**
     * Replace favorite buildings ids.
     *
     * @param favoriteBuildingIds New set of buildings that supersedes old one.
     */
    suspend fun setBuildingsFavoriteState(favoriteBuildingIds: List<Favorite<Int>>)

    /**
     * Mark [buildingId] as favorite/unfavorite.
     */
    suspend fun setBuildingFavoriteState(
        buildingId: Int,
        isFavorite: Boolean,
        updateDate: Date? = null,
    )

    /**
     * Removes all buildings from favorites
     */
    suspend fun clearBuildingsFavoriteState()

    /**
     * Get favorite buildings.
     */
    suspend fun getFavoriteBuildings(cacheAge: Duration): List<DatabaseEntry<Favorite<Building>>>

    /**
     * Insert new or update existing objects in table. Update existing by id.
     */
    suspend fun upsertBuildings(buildings: List<Building>)

    /**
     * Insert new or update existing object in table. Update existing by id.
     */
    suspend fun upsertBuilding(building: Building)

    /**
     * Mark [apartmentId] as favorite/unfavorite.
     */
    suspend fun setApartmentFavoriteState(
        apartmentId: ApartmentId,
        isFavorite: Boolean,
        updateDate: Date? = null,
    )

    /**
     * Insert or update apartments.
     */
    suspend fun upsertApartments(apartments: List<Apartment>)

    /**
     * Inserts or updates a single apartment, matched by id.
     */
    suspend fun upsertApartment(apartment: Apartment)

    /**
     * Get all favorite apartments
     */
    suspend fun getFavoriteApartments(): List<Favorite<Apartment>>

    /**
     * Get specific apartments
     */
    suspend fun getApartments(apartmentIds: List<ApartmentId>): List<Apartment>

    /**
     * Get specific apartment
     */
    suspend fun getApartment(apartmentId: ApartmentId): Apartment?

    suspend fun getBuilding(buildingId: Int, cacheAge: Duration): DatabaseEntry<Building>?

    suspend fun getExchangeRate(from: Currency, to: Currency, cacheAge: Duration): DatabaseEntry<Double>?

    suspend fun updateExchangeRate(from: Currency, to: Currency, exchangeRate: Double)

    suspend fun clearExchangeRates()

    /**
     * A null result means no main objects are stored yet, which is different from an empty list.
     */
    suspend fun getMainGeoObjects(): List<GeoObject>?

    suspend fun getGeoObject(geoObjectId: Int): GeoObject?

    suspend fun getGeoObjects(geoObjectIds: List<Int>): List<GeoObject?>

    /**
     * When insertAsMain is true, the given objects become the main set returned by
     * getMainGeoObjects.
     */
    suspend fun insertGeoObjects(geoObjects: List<GeoObject>, insertAsMain: Boolean)

    suspend fun insertGeoObject(geoObject: GeoObject)

    /**
     * A null result means no geometry is stored. A null geometry can also be stored on purpose
     * through insertGeoObjectGeometry.
     */
    suspend fun getGeoObjectGeometry(geoObjectId: Int): GeoJsonGeometry?

    suspend fun insertGeoObjectGeometry(geoObjectId: Int, geoJsonGeometry: GeoJsonGeometry?)

    suspend fun clearGeoObjectGeometries()

    suspend fun clearGeoObjects()

    /**
     * The building may be null when the result has no related building.
     */
    suspend fun addSearchResultToHistory(searchResult: SearchResult, building: Building?)

    /**
     * The building cache age applies to the buildings linked to each entry.
     */
    suspend fun getSearchHistory(limit: Long, buildingCacheAge: Duration): List<DatabaseEntry<SearchResult>>

    suspend fun clearSearchHistory()

    suspend fun updateExternalFilters(objectOfferType: ObjectOfferType, filters: List<ExternalFilter>)

    /**
     * Entries older than ttl are treated according to DatabaseEntry. A null result means
     * nothing is stored for this offer type.
     */
    suspend fun getExternalFilters(objectOfferType: ObjectOfferType, ttl: Duration): DatabaseEntry<List<ExternalFilter>>?

    suspend fun clearExternalFilters()
}
