/*
 * Holds the SDK's observable state as MutableStateFlows. Flows made by stored are tied to a user
 * storage property and recorded, so that synchronizeWithStorage can reload them all. The plain
 * flows start empty or null each time the state is built and are filled by other components.
 * fcmToken has no flow at all.
 */
package com.jalvomex.sdk

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserContacts
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.storage.UserStorage
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State shared by the SDK's repositories and services. Values kept in user storage are mirrored by
 * storage flows; the rest lives in memory for the running process.
 */
class AppState internal constructor(
    private val userStorage: UserStorage,
    appConfig: AppConfig,
) {
    /**
     * Must stay above every stored property, because initialisers run from top to bottom and an
     * add made before this list exists would fail.
     */
    private val storageFlows = mutableListOf<StorageSynchronizable>()

    /**
     * Hands the flow the property reference rather than its current value, and records the flow
     * for synchronizeWithStorage.
     */
    private fun <T> stored(property: KMutableProperty0<T>): MutableStateFlow<T> =
        StorageMutableStateFlow(property).also { storageFlows += it }

    /**
     * For a nullable storage property shown as a non-null flow; getDefault is not called here but
     * passed on as a lambda.
     */
    private fun <T : Any> stored(property: KMutableProperty0<T?>, getDefault: () -> T): MutableStateFlow<T> =
        StorageMutableWithDefaultStateFlow(property, getDefault).also { storageFlows += it }

    /**
     * Not tied to storage, so it starts from appConfig.apiEnv each time AppState is built.
     */
    val apiEnv: MutableStateFlow<ApiEnv> = MutableStateFlow(appConfig.apiEnv)

    val country: MutableStateFlow<Country?> = stored(userStorage::country)
    val locale: MutableStateFlow<Locale?> = stored(userStorage::locale)
    val currency: MutableStateFlow<Currency?> = stored(userStorage::currency)

    val authToken: MutableStateFlow<String?> = stored(userStorage::authToken)
    /**
     * A delegated property, not a flow: reads and writes go straight to userStorage.fcmToken, and
     * there is nothing to observe.
     */
    var fcmToken: String? by userStorage::fcmToken
    val user: MutableStateFlow<User?> = stored(userStorage::user)
    val userContacts: MutableStateFlow<UserContacts?> = stored(userStorage::userContacts)

    /**
     * Sale and rent filters are stored apart, each with its own default builder.
     */
    val saleFilter: MutableStateFlow<Filter> = stored(userStorage::saleFilter) { Filter.create() }
    val rentFilter: MutableStateFlow<Filter> = stored(userStorage::rentFilter) { Filter.createForRent() }
    val geoFilter: MutableStateFlow<GeoFilter?> = stored(userStorage::geoFilter)
    /**
     * Uses the plain overload with a non-null type, so userStorage.objectOfferType is itself
     * non-null.
     */
    val objectOfferType: MutableStateFlow<ObjectOfferType> = stored(userStorage::objectOfferType)

    /**
     * Counts kept in memory only, null until some component sets them.
     */
    val buildingsCount = MutableStateFlow<Int?>(null)
    val apartmentsCount = MutableStateFlow<Int?>(null)
    val rentRealtiesCount = MutableStateFlow<Int?>(null)

    /**
     * Favourite ids and full favourite items are separate flows, both empty at start and not
     * stored here.
     */
    val favoriteBuildingsIds = MutableStateFlow<List<Int>>(emptyList())
    val favoriteBuildings = MutableStateFlow<List<Favorite<Building>>>(emptyList())
    val favoriteApartmentsIds = MutableStateFlow<List<ApartmentId>>(emptyList())
    val favoriteApartments = MutableStateFlow<List<Favorite<Apartment>>>(emptyList())

    val userRealties = MutableStateFlow<List<RealtyForm>>(emptyList())
    val userPublishedRealtiesIds = MutableStateFlow<Set<Int>>(emptySet())
    val userPublishedRealtiesBuildingsIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Visited ids are sets, so the same id added twice is kept once; OSM house ids are Long.
     */
    val visitedBuildingsIds = MutableStateFlow<Set<Int>>(emptySet())
    val visitedRealtiesIds = MutableStateFlow<Set<Int>>(emptySet())
    val visitedOSMHousesIds = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Reloads every stored value, after storage was changed outside these flows (a migration).
     */
    fun synchronizeWithStorage() {
        // Runs in the order in which the stored flows were declared.
        storageFlows.forEach { it.synchronizeWithStorage() }
    }
}
