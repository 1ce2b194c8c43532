/*
 * Coroutine-based data API over the local database for buildings, apartments and geo objects,
 * covering upserts, favorite flags, building search history and reads. Building reads take a ttl
 * and return DatabaseEntry wrappers, while apartment and geo-object reads return plain domain
 * models.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.geo.GeoObject
import kotlin.time.Duration

interface JalvomexDatabaseService {

    suspend fun upsertBuilding(building: Building)

    suspend fun upsertBuildings(buildings: List<Building>)

    suspend fun getBuilding(id: Int, ttl: Duration): DatabaseEntry<Building>

    suspend fun setBuildingFavoriteState(buildingId: Int, isFavorite: Boolean)

    suspend fun setBuildingsFavoriteState(buildingIds: List<Int>, isFavorite: Boolean)

    suspend fun clearBuildingsFavoriteState()

    suspend fun getFavoriteBuildings(ttl: Duration): List<DatabaseEntry<Building>>

    /**
     * Takes a single building id and no flag, unlike the favorite setters;
     * clearBuildingsSearchPickedState resets the picked state.
     */
    suspend fun setBuildingsSearchPickedState(buildingId: Int)

    suspend fun clearBuildingsSearchPickedState()

    /**
     * limit is a Long because SQLDelight binds SQL integer parameters as Long.
     */
    suspend fun getPreviousSearchBuildings(limit: Long, ttl: Duration): List<DatabaseEntry<Building>>

    suspend fun upsertApartment(apartment: Apartment)

    suspend fun upsertApartments(apartments: List<Apartment>)

    suspend fun getApartment(id: ApartmentId): Apartment

    suspend fun getApartments(ids: List<ApartmentId>): List<Apartment>

    suspend fun setApartmentFavoriteState(apartmentId: ApartmentId, isFavorite: Boolean)

    suspend fun setApartmentsFavoriteState(apartmentIds: List<ApartmentId>, isFavorite: Boolean)

    suspend fun clearApartmentsFavoriteState()

    suspend fun getFavoriteApartments(): List<Apartment>

    /**
     * Geo objects are written through insert methods, while buildings and apartments use upsert
     * methods.
     */
    suspend fun insertGeoObject(geoObject: GeoObject)

    suspend fun insertGeoObjects(geoObjects: List<GeoObject>)

    suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>

    suspend fun getGeoObject(id: Int): GeoObject

    suspend fun getMainGeoObjects(): List<GeoObject>
}
