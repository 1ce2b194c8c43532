/*
 * Provides geographic data and country switching for the SDK. Geo objects, main objects and
 * geometries are read from the per-country database first and fetched from the API only on a miss.
 * Root lists, child lists and building geometry go through an in-memory cache keyed by integer ids
 * instead. Country, locale, camera and map style are not held here but read from and written to
 * the shared AppState and UserStorage. setCountry empties the in-memory caches, resets user and
 * camera state on a real switch and reinitializes the country database before publishing the new
 * country, then launches a background job for favorites and the device token.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.MapModel
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.JalvomexDatabaseServiceFactory
import com.jalvomex.sdk.modules.favorites.usecase.ClearFavoritesStateUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.user.usecase.ClearUserStateUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.usecase.internal.ClearMapCameraStateUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Besides the repository, this class implements the favorites, user-state and map-camera use
 * cases. That is how setCountry can call clearUserState, clearMapCameraState,
 * syncFavoriteBuildings and syncFavoriteApartments on itself. The overridden constructor
 * properties are the members those supertypes require.
 */
internal class GeoRepositoryImpl(
    private val appConfig: AppConfig,
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    override val userStorage: UserStorage,
    private val databaseServiceFactory: JalvomexDatabaseServiceFactory,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val appFeaturesService: AppFeaturesService,
    private val coroutineScope: CoroutineScope,
) : GeoRepository(), SyncFavoriteApartmentsUseCase, SyncFavoriteBuildingsUseCase,
    ClearFavoritesStateUseCase, ClearUserStateUseCase, ClearMapCameraStateUseCase {

    /**
     * Holds the most recent background sync launched by setCountry. The old job is cancelled
     * before a new one starts, so a quick second switch does not leave the first country's sync
     * running.
     */
    private var countrySyncJob: Job? = null

    override val country: StateFlow<Country?>
        get() = appState.country
    override val locale: StateFlow<Locale?>
        get() = appState.locale

    override var lastCamera: MapCamera?
        get() = userStorage.lastCamera
        set(value) {
            userStorage.lastCamera = value
        }

    override var lastMapStyleType: MapStyleType
        get() = userStorage.lastMapStyleType
        set(value) {
            userStorage.lastMapStyleType = value
        }

    override suspend fun getPoi3dModels(): List<MapModel> {
        return apiService.getPoi3dModels()
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> {
        val cachedObjects = countryDatabaseService.getMainGeoObjects()
        // An empty cached list counts as a miss just like null, so an empty result sends the
        // request to the API again.
        if (!cachedObjects.isNullOrEmpty()) {
            return cachedObjects
        }
        val networkObjects = apiService.getMainGeoObjects()
        // The fetched objects are stored with insertAsMain set to true, which marks them as the
        // main set in the country database.
        countryDatabaseService.insertGeoObjects(networkObjects, insertAsMain = true)
        return networkObjects
    }

    override suspend fun getRootGeoObjects(): List<GeoObject> {
        // Root objects are cached under a reserved key that no real id uses
        val memoryCachedObjects = inMemoryCacheRegistry.getList<Int, GeoObject>(Int.MIN_VALUE)
        if (memoryCachedObjects != null) {
            return memoryCachedObjects
        }
        val networkObjects = apiService.getRootGeoObjects()
        inMemoryCacheRegistry.setList(
            key = Int.MIN_VALUE,
            list = networkObjects,
        )
        return networkObjects
    }

    override suspend fun getGeoObjectChildren(id: Int): List<GeoObject> {
        // Unlike the database path, a cached empty list is a hit here. Entries stay until
        // setCountry clears all caches.
        val memoryCachedObjects = inMemoryCacheRegistry.getList<Int, GeoObject>(id)
        if (memoryCachedObjects != null) {
            return memoryCachedObjects
        }
        val networkObjects = apiService.getGeoObjectChildren(id)
        inMemoryCacheRegistry.setList(
            key = id,
            list = networkObjects,
        )
        return networkObjects
    }

    override suspend fun getGeoObject(id: Int): GeoObject {
        val cachedObject = countryDatabaseService.getGeoObject(id)
        if (cachedObject != null) {
            return cachedObject
        }
        val networkObject = apiService.getGeoObject(id)
        countryDatabaseService.insertGeoObject(networkObject)
        return networkObject
    }

    override suspend fun getGeoObjectLocality(id: Int): GeoObject? {
        return apiService.getGeoObjectLocality(id)
    }

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> {
        // Reads the database only, with no network fallback. Ids that are not stored are dropped,
        // so the result can be shorter than ids.
        return countryDatabaseService.getGeoObjects(ids).filterNotNull()
    }

    @Throws(AppError::class, CancellationException::class)
    override suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject? {
        return try {
            apiService.findGeoObject(coordinates)
        } catch (ex: AppError) {
            // NotFound means no object at these coordinates and becomes null. Every other AppError
            // reaches the caller.
            if (ex is NetworkError.NotFound) {
                null
            } else {
                throw ex
            }
        }
    }

    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry? {
        // A null from the database is treated as not cached, so the geometry is requested from the
        // API.
        val cachedGeometry = countryDatabaseService.getGeoObjectGeometry(id)
        if (cachedGeometry != null) {
            return cachedGeometry
        }
        val networkGeometry = apiService.getGeoObjectGeometry(id)
        countryDatabaseService.insertGeoObjectGeometry(id, networkGeometry)
        return networkGeometry
    }

    override suspend fun setCountry(country: Country, locale: Locale) {
        // Cleared on every call, so root, child and building entries from the previous selection
        // are never served afterwards.
        inMemoryCacheRegistry.clearAllCaches()
        val previousCountry = appState.country.value
        // The comparison is by identity. Passing the same instance again skips the reset, but an
        // equal yet distinct instance triggers it. On the first selection the previous country is
        // null, so nothing is reset.
        if (previousCountry != null && country !== previousCountry) {
            clearUserState()
            clearMapCameraState()

            appState.currency.value = country.configuration.currencyConfiguration.primaryCurrency
            appState.geoFilter.value = GeoFilter(country.defaultCityId)
        }
        // Covers the first selection. The country's primary currency is set only when no currency
        // is stored yet, so an existing choice is kept.
        if (appState.currency.value == null) {
            appState.currency.value = country.configuration.currencyConfiguration.primaryCurrency
        }
        // The database is reinitialized before the country and locale are published, so observers
        // reacting to the new country read the matching database.
        databaseServiceFactory.reinitializeCountryDatabase(country, locale)
        appState.country.value = country
        appState.locale.value = locale

        // Runs after the new country is published. If rent listings are not available, a stored
        // RENT offer type falls back to SALE.
        if (!appFeaturesService.isListingRentRealtiesAvailable() &&
            appState.objectOfferType.value == ObjectOfferType.RENT
        ) {
            appState.objectOfferType.value = ObjectOfferType.SALE
        }

        countrySyncJob?.cancel()
        // Favorite buildings sync first, then apartments. The device token is sent with the new
        // locale only if a user is logged in and a non-blank token exists.
        countrySyncJob = coroutineScope.tryLaunchOrIgnore {
            syncFavoriteBuildings()
            syncFavoriteApartments()

            val deviceToken = appState.fcmToken
            if (appState.user.value != null && !deviceToken.isNullOrBlank()) {
                val editUser = UserEdition.deviceTokenUpdate(deviceToken, locale)
                apiService.editUser(editUser)
            }
        }
    }

    override val availableCountries: List<Country>
        get() = appConfig.availableCountries

    override suspend fun getBuildingGeo(buildingId: Int): BuildingGeo? {
        val memoryCachedValue =
            inMemoryCacheRegistry.getValue<Int, BuildingGeo>(buildingId)
        if (memoryCachedValue != null) {
            return memoryCachedValue
        }
        // When the API returns null, nothing is cached and null is returned, so a missing building
        // is requested again on every call.
        val networkResult = apiService.getBuildingGeo(buildingId) ?: return null
        inMemoryCacheRegistry.setValue(
            key = buildingId,
            value = networkResult,
        )
        return networkResult
    }

    override suspend fun getGeocodingAutocomplete(
        query: String,
        geoObjectId: Int,
    ): List<GeocodingAutocompleteResult> {
        return apiService.geocodeAutocomplete(query, geoObjectId)
    }

    override suspend fun geocoding(
        externalId: String,
        address: String,
        geoObjectId: Int,
    ): GeocodingResult {
        // Only the first geocoding match is used. An empty response becomes an UnknownError
        // instead of null.
        return apiService.geocode(address, externalId, geoObjectId)
            .firstOrNull() ?: throw UnknownError("Geocoding result not found")
    }

    override suspend fun reverseGeocoding(coordinates: LngLatDefinable): List<GeocodingResult> {
        return apiService.reverseGeocode(coordinates)
    }
}
