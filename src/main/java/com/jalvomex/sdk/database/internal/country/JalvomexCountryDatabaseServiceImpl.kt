/*
 * Keeps a per-country local cache of geo objects and their geometries, buildings, apartments,
 * favorites, exchange rates, external filters and search history, and serves it through
 * JalvomexCountryDatabaseService. Every method first asks the provider for the current database
 * instance, and almost all of them run inside wrapDatabaseCall. Reads turn rows into domain models
 * in one of two ways. Geo data is hidden once it is older than a fixed three-day TTL. Other data
 * is wrapped in a DatabaseEntry carrying the caller's TTL, so the caller decides what to do with
 * stale values. Writes hand their work to transaction objects, and many of these also receive this
 * service, whose provider, clock and json are internal rather than private.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.duration
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.database.DatabaseClock
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.adapter.DbBuildingAdapterData
import com.jalvomex.sdk.database.adapter.toBuilding
import com.jalvomex.sdk.database.adapter.toBuildingAirflight
import com.jalvomex.sdk.database.adapter.toFavoriteBuilding
import com.jalvomex.sdk.database.adapter.toExternalFilter
import com.jalvomex.sdk.database.adapter.toGeoJsonGeometry
import com.jalvomex.sdk.database.adapter.toGeoObject
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.adapter.toSearchResultEntry
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toFavoriteApartment
import com.jalvomex.sdk.database.country.DbBuildingImageWithSources
import com.jalvomex.sdk.database.country.DbBuildingWithState
import com.jalvomex.sdk.database.country.DbCurrencyExchangeRate
import com.jalvomex.sdk.database.country.DbGeoObject
import com.jalvomex.sdk.database.country.DbJoinedSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.country.filter.DbExternalFilterWithOption
import com.jalvomex.sdk.database.utils.DatabaseCallWrapper
import com.jalvomex.sdk.database.utils.DatabaseEntry
import com.jalvomex.sdk.database.utils.DatabaseProvider
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Each call uses the clock for "now", both when stamping writes and when checking age. Reads also
 * use the clock, so expiry follows whatever time it reports. The json instance decodes the
 * JSON-backed columns of buildings, apartments, filters and geometries.
 */
internal class JalvomexCountryDatabaseServiceImpl(
    internal val databaseProvider: DatabaseProvider<JalvomexCountryDatabase, JalvomexCountryDatabaseProps>,
    private val contextProvider: JalvomexCountryDatabaseContextProvider,
    internal val databaseClock: DatabaseClock,
    internal val json: Json,
) : JalvomexCountryDatabaseService,
    DatabaseCallWrapper {

    /**
     * An expired row is dropped before mapping, so a stale object and a missing one both come back
     * as null.
     */
    override suspend fun getGeoObject(id: Int): GeoObject? = wrapDatabaseCall {
        databaseProvider.getInstance().geoObjectQueries.getGeoObject(id.toLong())
            .executeAsOneOrNull()
            ?.takeUnless { isExpired(it) }
            ?.toGeoObject()
    }

    /**
     * The lookup of several objects is delegated to getGeoObjectsBlock, which receives the
     * wrapper's receiver.
     */
    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> = wrapDatabaseCall {
        getGeoObjectsBlock(ids, this)
    }

    /**
     * Expiry is judged for the whole list: if any main object is stale, all of them are discarded.
     * For example, with three main objects where one was updated four days ago, the result is an
     * empty list, so the caller reloads the full set.
     */
    override suspend fun getMainGeoObjects(): List<GeoObject> = wrapDatabaseCall {
        databaseProvider.getInstance().geoObjectQueries.getMainGeoObjects()
            .executeAsList()
            .takeUnless(::isExpired)
            ?.map(DbGeoObject::toGeoObject)
            ?: emptyList()
    }

    /**
     * The isMainGeoObjects flag marks the written objects as main. getMainGeoObjects later reads
     * them back through that flag.
     */
    override suspend fun insertGeoObjects(geoObjects: List<GeoObject>, isMainGeoObjects: Boolean) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                // Every object is written in one transaction with its main flag, so a failure part
                // way leaves neither the rows nor their main flags half updated.
                transaction(body = InsertGeoObjectsTransaction(geoObjects, isMainGeoObjects, this@JalvomexCountryDatabaseServiceImpl, this))
            }
        }
    }

    override suspend fun insertGeoObject(geoObject: GeoObject) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = InsertGeoObjectTransaction(this, geoObject, this@JalvomexCountryDatabaseServiceImpl))
            }
        }
    }

    /**
     * Only the geo object rows are cleared here. Geometries have their own clear method.
     */
    override suspend fun clearGeoObjects() {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = ClearGeoObjectsTransaction(this))
            }
        }
    }

    /**
     * Geometries share the three-day TTL of geo objects. The result is null in three cases: the
     * row is missing, its stored JSON fails to parse, or the entry built from the row's update
     * date and the current clock counts as expired.
     */
    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry? = wrapDatabaseCall {
        databaseProvider.getInstance().geoObjectGeometryQueries.getGeoObjectGeometry(id.toLong())
            .executeAsOneOrNull()
            ?.let { dbGeoObjectGeometry ->
                // A geometry that cannot be parsed is treated as missing.
                try {
                    DatabaseEntry(
                        data = dbGeoObjectGeometry.toGeoJsonGeometry(json = json),
                        updateDate = dbGeoObjectGeometry.updateDate,
                        currentDate = databaseClock.getCurrentDateTime(),
                        ttl = GEO_OBJECT_TTL,
                    )
                } catch (e: SerializationException) {
                    null
                }?.takeUnless { it.isExpired }?.data
            }
    }

    /**
     * A null geometry is passed through to the transaction unchanged, so the transaction decides
     * how an id without geometry is stored.
     */
    override suspend fun insertGeoObjectGeometry(id: Int, geoJsonGeometry: GeoJsonGeometry?) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = InsertGeoObjectGeometryTransaction(this, geoJsonGeometry, id, this@JalvomexCountryDatabaseServiceImpl))
            }
        }
    }

    override suspend fun clearGeoObjectGeometries() {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = ClearGeoObjectGeometriesTransaction(this))
            }
        }
    }

    /**
     * The list counts as stale as soon as any one element is stale. An empty list is never stale,
     * because any is false on empty input.
     */
    internal fun isExpired(geoObjects: List<DbGeoObject>): Boolean = geoObjects.any(::isExpired)

    /**
     * The comparison is strict. With the durations of the update date and now, an object updated
     * at day 10 is still valid at exactly day 13, and it expires once now passes day 13.
     */
    private fun isExpired(geoObject: DbGeoObject): Boolean =
        geoObject.updateDate.duration + GEO_OBJECT_TTL < databaseClock.getCurrentDateTime().duration

    /**
     * The entry is returned even when it is older than ttl. Its expiry flag is left for the caller
     * to act on, and null means only that there is no building row.
     */
    override suspend fun getBuilding(
        id: Int,
        ttl: Duration,
    ): DatabaseEntry<com.jalvomex.domain.model.building.Building>? = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            // The airflight data and the images are read by the same id in separate queries. A
            // building without an airflight row gets null, and one without images gets whatever
            // toImages makes of an empty list.
            buildingQueries.getBuildingById(
                id.toLong(),
            ).executeAsOneOrNull()?.let {
                DatabaseEntry(
                    data = it.toBuilding(
                        json = json,
                        data = DbBuildingAdapterData(
                            buildingAirflight = buildingAirflightQueries.getBuildingAirflight(
                                id.toLong(),
                            ).executeAsOneOrNull()?.toBuildingAirflight(),
                            images = buildingImageQueries.getBuildingImages(
                                id.toLong(),
                            ).executeAsList().toImages(),
                        ),
                    ),
                    updateDate = it.updateDate,
                    currentDate = databaseClock.getCurrentDateTime(),
                    ttl = ttl,
                )
            }
        }
    }

    override suspend fun upsertBuilding(building: Building) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = UpsertBuildingTransaction(building, this@JalvomexCountryDatabaseServiceImpl, this))
            }
        }
    }

    override suspend fun upsertBuildings(buildings: List<Building>) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = UpsertBuildingsTransaction(buildings, this@JalvomexCountryDatabaseServiceImpl, this))
            }
        }
    }

    /**
     * The stored date is always the clock's current time when marking a favorite, and null when
     * unmarking.
     */
    override suspend fun setBuildingFavoriteState(buildingId: Int, isFavorite: Boolean, addDate: Date?) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                val date = if (isFavorite) databaseClock.getCurrentDateTime() else null
                transaction(body = SetBuildingFavoriteStateTransaction(this, isFavorite, date, buildingId))
            }
        }
    }

    /**
     * This replaces the whole favorite set. The clear and set objects are invoked directly with
     * the outer transaction's receiver, so both run in the same transaction. The order matters:
     * clearing after setting would wipe out the new favorites.
     */
    override suspend fun setBuildingsFavoriteState(favoriteBuildingIds: List<Favorite<Int>>) {
        wrapDatabaseCall {
            // Perform favorite buildings sync.
            with(databaseProvider.getInstance()) {
                transaction {
                    // Clear all previous favorite buildings.
                    ClearBuildingsFavoriteStateTransaction(this@with)(this)
                    // Set new favorite buildings.
                    SetBuildingsFavoriteStateTransaction(favoriteBuildingIds, this@with)(this)
                }
            }
        }
    }

    override suspend fun clearBuildingsFavoriteState() {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = ClearBuildingsFavoriteStateTransaction(this))
            }
        }
    }

    /**
     * Every entry built by the helper uses one clock reading and the caller's TTL.
     * toFavoriteBuilding turns each row, together with its state, into a Favorite.
     */
    override suspend fun getFavoriteBuildings(
        ttl: Duration,
    ): List<DatabaseEntry<Favorite<com.jalvomex.domain.model.building.Building>>> = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            buildingQueries.getFavoriteBuildings().executeAsList()
                .let { favoriteBuildings ->
                    BuildingsDatabaseHelper.getBuildings(
                        dbBuildings = favoriteBuildings,
                        json = json,
                        ttl = ttl,
                        currentDate = databaseClock.getCurrentDateTime(),
                        database = this,
                        mapToDomain = DbBuildingWithState::toFavoriteBuilding,
                    )
                }
        }
    }

    /**
     * Prices are handled with the database currency taken from the current country's currency
     * configuration.
     */
    override suspend fun getApartment(id: ApartmentId): Apartment? = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            ApartmentsDatabaseHelper.getApartment(
                apartmentId = id,
                defaultCurrency = contextProvider.context.country.configuration.currencyConfiguration.databaseCurrency,
                currentDate = databaseClock.getCurrentDateTime(),
                json = json,
                database = this,
            )
        }
    }

    /**
     * getFavoriteApartments uses the same helper, differing only in the query it runs and the
     * mapper it passes.
     */
    override suspend fun getApartments(ids: List<ApartmentId>): List<Apartment> =
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                // The context is read once, so every apartment in this call uses the same database
                // currency.
                val context = contextProvider.context
                apartmentQueries.getApartmentsByIds(
                    ids,
                ).executeAsList()
                    .let { apartments ->
                        ApartmentsDatabaseHelper.getApartments(
                            dbApartments = apartments,
                            defaultCurrency = context.country.configuration.currencyConfiguration.databaseCurrency,
                            currentDate = databaseClock.getCurrentDateTime(),
                            json = json,
                            database = this,
                            mapToDomain = DbJoinedApartment::toApartment,
                        )
                    }
            }
        }

    override suspend fun upsertApartment(apartment: Apartment) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                // The apartment, its state, building, house and images go into one transaction.
                transaction(body = UpsertApartmentTransaction(apartment, this@JalvomexCountryDatabaseServiceImpl, this))
            }
        }
    }

    override suspend fun upsertApartments(apartments: List<Apartment>) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = UpsertApartmentsTransaction(apartments, this@JalvomexCountryDatabaseServiceImpl, this))
            }
        }
    }

    /**
     * The date is always the clock's current time when marking a favorite, and null when
     * unmarking.
     */
    override suspend fun setApartmentFavoriteState(apartmentId: ApartmentId, isFavorite: Boolean, addDate: Date?) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                val date = if (isFavorite) databaseClock.getCurrentDateTime() else null
                transaction(body = SetApartmentFavoriteStateTransaction(this, isFavorite, date, apartmentId))
            }
        }
    }

    /**
     * The set of favorites is replaced in one transaction: the old favorites are cleared first,
     * then the new list is written.
     */
    override suspend fun setApartmentsFavoriteState(favoriteApartmentIds: List<Favorite<ApartmentId>>) {
        wrapDatabaseCall {
            // Perform favorite apartments sync.
            with(databaseProvider.getInstance()) {
                transaction {
                    // Clear all previous favorite apartments.
                    ClearApartmentsFavoriteStateTransaction(this@with)(this)
                    // Set new favorite apartments.
                    SetApartmentsFavoriteStateTransaction(favoriteApartmentIds, this@with)(this)
                }
            }
        }
    }

    override suspend fun clearApartmentsFavoriteState() {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = ClearApartmentsFavoriteStateTransaction(this))
            }
        }
    }

    override suspend fun getFavoriteApartments(): List<Favorite<Apartment>> = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            val context = contextProvider.context
            apartmentQueries.getFavoriteApartments().executeAsList()
                .let { apartments ->
                    ApartmentsDatabaseHelper.getApartments(
                        dbApartments = apartments,
                        defaultCurrency = context.country.configuration.currencyConfiguration.databaseCurrency,
                        currentDate = databaseClock.getCurrentDateTime(),
                        json = json,
                        database = this,
                        mapToDomain = DbJoinedApartment::toFavoriteApartment,
                    )
                }
        }
    }

    /**
     * Like getBuilding, this returns the stored rate even when it is older than ttl. The entry
     * carries the expiry state, and null means no rate has been stored for this currency pair.
     */
    override suspend fun getExchangeRate(
        fromCurrency: Currency,
        toCurrency: Currency,
        ttl: Duration,
    ): DatabaseEntry<Double>? = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            currencyExchangeRateQueries.getExchangeRate(
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
            ).executeAsOneOrNull()?.let {
                DatabaseEntry(
                    data = it.rate,
                    updateDate = it.updateDate,
                    currentDate = databaseClock.getCurrentDateTime(),
                    ttl = ttl,
                )
            }
        }
    }

    /**
     * A single query writes the rate with the current clock time as its update date. The freshness
     * check in getExchangeRate is measured from this timestamp.
     */
    override suspend fun updateExchangeRate(fromCurrency: Currency, toCurrency: Currency, rate: Double) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                currencyExchangeRateQueries.updateExchangeRate(
                    rate = DbCurrencyExchangeRate(
                        fromCurrency = fromCurrency,
                        toCurrency = toCurrency,
                        rate = rate,
                        updateDate = databaseClock.getCurrentDateTime(),
                    ),
                )
            }
        }
    }

    override suspend fun clearExchangeRates() {
        wrapDatabaseCall {
            // Perform exchange rates clear.
            with(databaseProvider.getInstance()) {
                // Clear all previous exchange rates.
                transaction(body = ClearExchangeRatesTransaction(this))
            }
        }
    }

    /**
     * Rows are grouped by tag, and each group is decoded into one filter with its own update date.
     * Kotlin's groupBy keeps the order in which tags first appear. The list as a whole is marked
     * expired if any single filter is expired. With no rows at all, the result is an empty list
     * that is not expired.
     */
    override suspend fun getExternalFilters(
        objectOfferType: ObjectOfferType,
        ttl: Duration,
    ): DatabaseEntry<List<ExternalFilter>> = wrapDatabaseCall {
        // The clock is read once, so every filter is judged against the same instant.
        val currentDateTime = databaseClock.getCurrentDateTime()
        databaseProvider.getInstance().externalFilterQueries.getExternalFilters(
            objectOfferType,
        ).executeAsList()
            .groupBy(DbExternalFilterWithOption::tag)
            .values
            .map { dbFilters ->
                dbFilters.toExternalFilter(json = json).let { (filter, updateDate) ->
                    DatabaseEntry(
                        data = filter,
                        updateDate = updateDate,
                        currentDate = currentDateTime,
                        ttl = ttl,
                    )
                }
            }
            .let { filters ->
                DatabaseEntry(
                    data = filters.map { filter -> filter.data },
                    isExpired = filters.any { filter -> filter.isExpired },
                )
            }
    }

    /**
     * Filters are replaced per offer type inside one transaction, which also receives this
     * service.
     */
    override suspend fun updateExternalFilters(
        objectOfferType: ObjectOfferType,
        filters: List<ExternalFilter>,
    ) {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = UpdateExternalFiltersTransaction(filters, this, objectOfferType, this@JalvomexCountryDatabaseServiceImpl))
            }
        }
    }

    override suspend fun clearExternalFilters() {
        wrapDatabaseCall {
            // Perform filters clear.
            with(databaseProvider.getInstance()) {
                // Clear all previous filters.
                transaction(body = ClearExternalFiltersTransaction(this))
            }
        }
    }

    /**
     * All building images are fetched in one batch query. They are grouped by building, and each
     * history entry takes the first image of its building. For example, rows with building ids 5,
     * null and 5 query images for [5, 5]. Both rows for building 5 get its first image, and the
     * middle row gets null.
     */
    override suspend fun getSearchHistory(
        limit: Long,
        buildingTtl: Duration,
    ): List<DatabaseEntry<SearchResult>> = wrapDatabaseCall {
        with(databaseProvider.getInstance()) {
            searchHistoryQueries.getSearchHistory(
                limit,
            ).executeAsList().let { searchHistory ->
                val buildingImages = buildingImageQueries.getBuildingsImages(
                    searchHistory.mapNotNull(DbJoinedSearchHistory::buildingId),
                ).executeAsList().groupBy(DbBuildingImageWithSources::buildingId).mapValues { (_, images) ->
                    images.toImages()
                }

                // Each entry is built with the building TTL and its own clock reading.
                searchHistory.map { history ->
                    history.toSearchResultEntry(
                        buildingImage = history.buildingId?.let(buildingImages::get)?.firstOrNull(),
                        ttl = buildingTtl,
                        currentDate = databaseClock.getCurrentDateTime(),
                    )
                }
            }
        }
    }

    override suspend fun clearSearchHistory() {
        wrapDatabaseCall {
            with(databaseProvider.getInstance()) {
                transaction(body = ClearSearchHistoryTransaction(this))
            }
        }
    }

    /**
     * Unlike the other methods, this one calls the transaction directly, without going through
     * wrapDatabaseCall.
     */
    override suspend fun addSearchResultToHistory(searchResult: SearchResult, building: Building?) {
        with(databaseProvider.getInstance()) {
            // When a building accompanies the result, it is stored the same way as upsertBuilding,
            // in the same transaction as the history row, so the entry can join to it.
            transaction(body = AddSearchResultToHistoryTransaction(searchResult, this, this@JalvomexCountryDatabaseServiceImpl, building))
        }
    }

    companion object {
        /**
         * This TTL is fixed at three days and used only for geo objects and geometries. Buildings,
         * rates and filters take their TTL from the caller instead.
         */
        private val GEO_OBJECT_TTL = 3.toDuration(DurationUnit.DAYS)
    }
}
