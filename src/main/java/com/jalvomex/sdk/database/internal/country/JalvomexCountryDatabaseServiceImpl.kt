package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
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
import com.jalvomex.sdk.database.adapter.toDbBuilding
import com.jalvomex.sdk.database.adapter.toDbBuildingAirflight
import com.jalvomex.sdk.database.adapter.toDbBuildingImage
import com.jalvomex.sdk.database.adapter.toDbExternalFilter
import com.jalvomex.sdk.database.adapter.toDbGeoObject
import com.jalvomex.sdk.database.adapter.toDbGeoObjectGeometry
import com.jalvomex.sdk.database.adapter.toDbSearchHistory
import com.jalvomex.sdk.database.adapter.toFavoriteBuilding
import com.jalvomex.sdk.database.adapter.toExternalFilter
import com.jalvomex.sdk.database.adapter.toGeoJsonGeometry
import com.jalvomex.sdk.database.adapter.toGeoObject
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.adapter.toSearchResultEntry
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbAgent
import com.jalvomex.sdk.database.adapter.apartment.toDbApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentBlock
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentImage
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentPriceHistory
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentSpecifics
import com.jalvomex.sdk.database.adapter.apartment.toFavoriteApartment
import com.jalvomex.sdk.database.country.DbBuildingFavoriteState
import com.jalvomex.sdk.database.country.DbBuildingImageWithSources
import com.jalvomex.sdk.database.country.DbBuildingWithState
import com.jalvomex.sdk.database.country.DbCurrencyExchangeRate
import com.jalvomex.sdk.database.country.DbGeoObject
import com.jalvomex.sdk.database.country.DbJoinedSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbApartmentFavoriteState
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

internal class JalvomexCountryDatabaseServiceImpl(
    private val databaseProvider: DatabaseProvider<JalvomexCountryDatabase, JalvomexCountryDatabaseProps>,
    private val contextProvider: JalvomexCountryDatabaseContextProvider,
    private val databaseClock: DatabaseClock,
    private val json: Json,
) : JalvomexCountryDatabaseService,
    DatabaseCallWrapper {

    override suspend fun getGeoObject(id: Int): GeoObject? = wrapDatabaseCall {
        databaseProvider.instance.geoObjectQueries.getGeoObject(id)
            .executeAsOneOrNull()
            ?.takeUnless { isExpired(it) }
            ?.toGeoObject()
    }

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> = wrapDatabaseCall {
        databaseProvider.instance.geoObjectQueries.getGeoObjects(
            ids,
        ).executeAsList()
            .takeUnless { isExpired(it) }
            ?.map(DbGeoObject::toGeoObject)
            ?: emptyList()
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> = wrapDatabaseCall {
        databaseProvider.instance.geoObjectQueries.getMainGeoObjects()
            .executeAsList()
            .takeUnless(::isExpired)
            ?.map(DbGeoObject::toGeoObject)
            ?: emptyList()
    }

    override suspend fun insertGeoObjects(geoObjects: List<GeoObject>, isMainGeoObjects: Boolean) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                // Both writes for every object run in one transaction, so a failure part way
                // leaves neither the rows nor their main flags half updated.
                transaction {
                    geoObjects.forEach { geoObject ->
                        geoObjectQueries.updateGeoObject(
                            geoObject = geoObject.toDbGeoObject(date = databaseClock.currentDateTime),
                        )
                        // The main flag is written after the row itself so it applies to the row
                        // just upserted; calling this with false clears the flag on every listed
                        // object.
                        geoObjectQueries.updateMainGeoObject(
                            id = geoObject.id,
                            isMain = isMainGeoObjects,
                        )
                    }
                }
            }
        }
    }

    override suspend fun insertGeoObject(geoObject: GeoObject) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    geoObjectQueries.updateGeoObject(
                        geoObject = geoObject.toDbGeoObject(date = databaseClock.currentDateTime),
                    )
                }
            }
        }
    }

    override suspend fun clearGeoObjects() {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    geoObjectQueries.clearGeoObjects()
                }
            }
        }
    }

    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry? = wrapDatabaseCall {
        databaseProvider.instance.geoObjectGeometryQueries.getGeoObjectGeometry(id)
            .executeAsOneOrNull()
            ?.let { dbGeoObjectGeometry ->
                // A geometry that cannot be parsed is treated as missing.
                try {
                    // The TTL here is fixed to the geo object lifetime rather than passed in, so
                    // geometries and geo objects age out on the same three-day schedule.
                    DatabaseEntry(
                        data = dbGeoObjectGeometry.toGeoJsonGeometry(json = json),
                        updateDate = dbGeoObjectGeometry.updateDate,
                        currentDate = databaseClock.currentDateTime,
                        timeToLive = GEO_OBJECT_TTL,
                    )
                } catch (e: SerializationException) {
                    // A row whose stored JSON no longer parses yields null instead of throwing,
                    // which lets the caller refetch and overwrite it.
                    null
                }?.takeUnless { it.isExpired() }?.data
            }
    }

    override suspend fun insertGeoObjectGeometry(id: Int, geoJsonGeometry: GeoJsonGeometry) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    geoObjectGeometryQueries.insertGeoObjectGeometry(
                        geoObjectGeometry = geoJsonGeometry.toDbGeoObjectGeometry(
                            geoObjectId = id,
                            updateDate = databaseClock.currentDateTime,
                            json = json,
                        ),
                    )
                }
            }
        }
    }

    override suspend fun clearGeoObjectGeometries() {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    geoObjectGeometryQueries.clearGeoObjectGeometries()
                }
            }
        }
    }

    /**
     * A list counts as expired as soon as any single row in it is past its TTL, so callers get
     * either the whole cached set or nothing; an empty list is never expired.
     */
    private fun isExpired(geoObjects: List<DbGeoObject>): Boolean = geoObjects.any(::isExpired)

    /**
     * A row is stale once its update time plus three days lies before the current clock time;
     * exactly at the boundary it is still served.
     */
    private fun isExpired(geoObject: DbGeoObject): Boolean =
        geoObject.updateDate.duration + GEO_OBJECT_TTL < databaseClock.currentDateTime.duration

    override suspend fun getBuilding(
        id: Int,
        ttl: Duration,
    ): DatabaseEntry<com.jalvomex.domain.model.building.Building>? = wrapDatabaseCall {
        with(databaseProvider.instance) {
            buildingQueries.getBuildingById(
                id,
            ).executeAsOneOrNull()?.let {
                // Expiry is not filtered here; the entry carries its update time and the caller's
                // TTL so the caller decides whether to use stale data.
                DatabaseEntry(
                    data = it.toBuilding(
                        json = json,
                        buildingAdapterData = DbBuildingAdapterData(
                            airflight = buildingAirflightQueries.getBuildingAirflight(
                                id,
                            ).executeAsOneOrNull()?.toBuildingAirflight(),
                            images = buildingImageQueries.getBuildingImages(
                                id,
                            ).executeAsList().toImages(),
                        ),
                    ),
                    updateDate = it.updateDate,
                    currentDate = databaseClock.currentDateTime,
                    timeToLive = ttl,
                )
            }
        }
    }

    override suspend fun upsertBuilding(building: Building) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    buildingQueries.upsertBuilding(
                        building = building.toDbBuilding(updateDateTime = databaseClock.currentDateTime, json = json),
                    )

                    // Airflight is written only when it reports itself filled, so an empty
                    // airflight never overwrites one stored earlier.
                    building.attributes.airflight.takeIf(BuildingAirflight::isFilled)?.let { airflight ->
                        buildingAirflightQueries.upsertBuildingAirflight(
                            airflight = airflight.toDbBuildingAirflight(buildingId = building.id),
                        )
                    }

                    // The building row, its airflight and its images go into one transaction so a
                    // reader never sees a building without the matching images.
                    buildingImageQueries.upsertBuildingImages(
                        buildingImages = building.attributes.images.map {
                            it.toDbBuildingImage(buildingId = building.id)
                        },
                    )
                }
            }
        }
    }

    override suspend fun upsertBuildings(buildings: List<Building>) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    buildingQueries.upsertBuildings(
                        buildings = buildings.map {
                            // The clock is read once per building, so rows in one batch may carry
                            // slightly different update times.
                            it.toDbBuilding(updateDateTime = databaseClock.currentDateTime, json = json)
                        },
                    )

                    buildings.forEach { building ->
                        building.attributes.airflight.takeIf(BuildingAirflight::isFilled)?.let { airflight ->
                            buildingAirflightQueries.upsertBuildingAirflight(
                                airflight = airflight.toDbBuildingAirflight(buildingId = building.id),
                            )
                        }
                    }

                    // Images are grouped per building id; if the list holds the same building
                    // twice, the later entry's images win because associate keeps the last value.
                    buildingImageQueries.upsertBuildingsImages(
                        buildingsImages = buildings.associate { building ->
                            building.id to building.attributes.images.map {
                                it.toDbBuildingImage(buildingId = building.id)
                            }
                        },
                    )
                }
            }
        }
    }

    override suspend fun setBuildingFavoriteState(buildingId: Int, isFavorite: Boolean, addDate: Date?) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                // The stored add date comes from the clock when marking as favorite and is null
                // when unmarking; the addDate argument is not used.
                val date = if (isFavorite) databaseClock.currentDateTime else null
                transaction {
                    buildingQueries.setBuildingFavoriteState(
                        isFavorite = isFavorite,
                        addDate = date,
                        id = buildingId,
                    )
                }
            }
        }
    }

    override suspend fun setBuildingsFavoriteState(favoriteBuildingIds: List<Favorite<Int>>) {
        wrapDatabaseCall {
            // Perform favorite buildings sync.
            with(databaseProvider.instance) {
                // Clearing and re-setting run in one transaction so readers never observe an empty
                // favorites list between the two steps; an empty input leaves no favorites.
                transaction {
                    // Clear all previous favorite buildings.
                    buildingQueries.clearBuildingsFavoriteState()
                    // Set new favorite buildings.
                    buildingQueries.setBuildingsFavoriteState(
                        buildingsFavoritesState = favoriteBuildingIds.map { favorite ->
                            DbBuildingFavoriteState(
                                buildingId = favorite.item,
                                isFavorite = true,
                                updateDate = favorite.addDate,
                            )
                        },
                    )
                }
            }
        }
    }

    override suspend fun clearBuildingsFavoriteState() {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    buildingQueries.clearBuildingsFavoriteState()
                }
            }
        }
    }

    override suspend fun getFavoriteBuildings(
        ttl: Duration,
    ): List<DatabaseEntry<Favorite<com.jalvomex.domain.model.building.Building>>> = wrapDatabaseCall {
        with(databaseProvider.instance) {
            buildingQueries.getFavoriteBuildings().executeAsList()
                .let { favoriteBuildings ->
                    BuildingsDatabaseHelper.getBuildings(
                        buildings = favoriteBuildings,
                        json = json,
                        timeToLive = ttl,
                        currentDateTime = databaseClock.currentDateTime,
                        databaseInstance = this,
                        mapper = DbBuildingWithState::toFavoriteBuilding,
                    )
                }
        }
    }

    override suspend fun getApartment(id: ApartmentId): Apartment? = wrapDatabaseCall {
        with(databaseProvider.instance) {
            ApartmentsDatabaseHelper.getApartment(
                apartmentId = id,
                databaseCurrency = contextProvider.context.country.configuration.currencyConfiguration.databaseCurrency,
                currentDateTime = databaseClock.currentDateTime,
                json = json,
                databaseInstance = this,
            )
        }
    }

    override suspend fun getApartments(ids: List<ApartmentId>): List<Apartment> =
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                // The context is read once so every apartment in the batch is converted with the
                // same currency setting.
                val context = contextProvider.context
                apartmentQueries.getApartmentsByIds(
                    ids,
                ).executeAsList()
                    .let { apartments ->
                        ApartmentsDatabaseHelper.getApartments(
                            apartments = apartments,
                            databaseCurrency = context.country.configuration.currencyConfiguration.databaseCurrency,
                            currentDateTime = databaseClock.currentDateTime,
                            json = json,
                            databaseInstance = this,
                            mapper = DbJoinedApartment::toApartment,
                        )
                    }
            }
        }

    override suspend fun upsertApartment(apartment: Apartment) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    // Update apartment
                    apartmentQueries.upsertApartment(
                        apartment = apartment.toDbApartment(
                            updateDateTime = databaseClock.currentDateTime,
                            json = json,
                        ),
                    )

                    // Update apartment images
                    apartmentImageQueries.upsertApartmentImages(
                        apartmentImages = apartment.attributes.images.map {
                            // Child rows are keyed by the apartment id converted to a long, which
                            // must match the key used for the apartment row itself.
                            it.toDbApartmentImage(
                                apartmentId = apartment.id.toLong(),
                            )
                        },
                    )

                    // Update apartment specifics
                    apartmentSpecificQueries.upsertApartmentSpecifics(
                        apartmentSpecifics = apartment.toDbApartmentSpecifics(),
                    )

                    // Update apartment agent
                    apartment.toDbAgent()?.let { agent ->
                        apartmentAgentQueries.updateApartmentAgent(
                            apartmentAgent = agent,
                        )
                    }

                    // Update apartment block specifics
                    apartment.attributes.block?.let { block ->
                        apartmentBlockQueries.updateApartmentBlock(
                            block = block.toDbApartmentBlock(
                                apartmentId = apartment.id.id,
                                offeringId = apartment.id.offeringId,
                            ),
                        )
                    }

                    // Update price history
                    apartmentPriceHistoryQueries.upsertPriceHistory(
                        priceHistory = apartment.attributes.priceHistory.map { dbPriceHistory ->
                            dbPriceHistory.toDbApartmentPriceHistory(
                                apartmentId = apartment.id.toLong(),
                            )
                        },
                    )
                }
            }
        }
    }

    override suspend fun upsertApartments(apartments: List<Apartment>) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    // Update apartment
                    apartmentQueries.upsertApartments(
                        apartments = apartments.map {
                            it.toDbApartment(
                                updateDateTime = databaseClock.currentDateTime,
                                json = json,
                            )
                        },
                    )

                    // Update apartment images
                    apartmentImageQueries.upsertApartmentsImages(
                        apartmentsImages = apartments.associate {
                            // Images and price history are keyed by apartment id; a duplicate
                            // apartment in the input keeps only its last occurrence here.
                            it.id.toLong() to it.attributes.images.map { image ->
                                image.toDbApartmentImage(apartmentId = it.id.toLong())
                            }
                        },
                    )

                    // Update apartment specifics
                    apartmentSpecificQueries.upsertApartmentsSpecifics(
                        apartmentsSpecifics = apartments.map(Apartment::toDbApartmentSpecifics),
                    )

                    // Update apartment agents
                    apartmentAgentQueries.upsertApartmentsAgents(
                        apartmentsAgents = apartments.mapNotNull(Apartment::toDbAgent),
                    )

                    // Update apartment blocks specifics
                    apartmentBlockQueries.upsertApartmentsBlocks(
                        apartmentsBlocks = apartments.mapNotNull { apartment ->
                            apartment.attributes.block?.let { block ->
                                block.toDbApartmentBlock(
                                    apartmentId = apartment.id.id,
                                    offeringId = apartment.id.offeringId,
                                )
                            }
                        },
                    )

                    // Update apartment price history
                    apartmentPriceHistoryQueries.upsertApartmentsPriceHistory(
                        apartmentsPriceHistory = apartments.associate {
                            it.id.toLong() to it.attributes.priceHistory.map { priceHistory ->
                                priceHistory.toDbApartmentPriceHistory(apartmentId = it.id.toLong())
                            }
                        },
                    )
                }
            }
        }
    }

    override suspend fun setApartmentFavoriteState(apartmentId: ApartmentId, isFavorite: Boolean, addDate: Date?) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                // As with buildings, the add date is taken from the clock when favoriting and
                // cleared otherwise; the addDate argument is not used.
                val date = if (isFavorite) databaseClock.currentDateTime else null
                transaction {
                    apartmentQueries.setApartmentFavoriteState(
                        isFavorite = isFavorite,
                        addDate = date,
                        id = apartmentId.toLong(),
                    )
                }
            }
        }
    }

    override suspend fun setApartmentsFavoriteState(favoriteApartmentIds: List<Favorite<ApartmentId>>) {
        wrapDatabaseCall {
            // Perform favorite apartments sync.
            with(databaseProvider.instance) {
                // Clear and set run together in one transaction so the favorites list is replaced
                // atomically.
                transaction {
                    // Clear all previous favorite apartments.
                    apartmentQueries.clearApartmentsFavoriteState()
                    // Set new favorite apartments.
                    apartmentQueries.setApartmentsFavoriteState(
                        apartmentsFavoritesState = favoriteApartmentIds.map { favorite ->
                            DbApartmentFavoriteState(
                                apartmentId = favorite.item.toLong(),
                                isFavorite = true,
                                updateDate = favorite.addDate,
                            )
                        },
                    )
                }
            }
        }
    }

    override suspend fun clearApartmentsFavoriteState() {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    apartmentQueries.clearApartmentsFavoriteState()
                }
            }
        }
    }

    override suspend fun getFavoriteApartments(): List<Favorite<Apartment>> = wrapDatabaseCall {
        with(databaseProvider.instance) {
            val context = contextProvider.context
            apartmentQueries.getFavoriteApartments().executeAsList()
                .let { apartments ->
                    ApartmentsDatabaseHelper.getApartments(
                        apartments = apartments,
                        databaseCurrency = context.country.configuration.currencyConfiguration.databaseCurrency,
                        currentDateTime = databaseClock.currentDateTime,
                        json = json,
                        databaseInstance = this,
                        mapper = DbJoinedApartment::toFavoriteApartment,
                    )
                }
        }
    }

    override suspend fun getExchangeRate(
        fromCurrency: Currency,
        toCurrency: Currency,
        ttl: Duration,
    ): DatabaseEntry<Double>? = wrapDatabaseCall {
        with(databaseProvider.instance) {
            currencyExchangeRateQueries.getExchangeRate(
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
            ).executeAsOneOrNull()?.let {
                // The stored rate is wrapped with the caller's TTL; a missing pair returns null
                // and a stale one is returned marked as expired.
                DatabaseEntry(
                    data = it.rate,
                    updateDate = it.updateDate,
                    currentDate = databaseClock.currentDateTime,
                    timeToLive = ttl,
                )
            }
        }
    }

    override suspend fun updateExchangeRate(fromCurrency: Currency, toCurrency: Currency, rate: Double) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                // This single write runs outside an explicit transaction.
                currencyExchangeRateQueries.updateExchangeRate(
                    dbCurrencyExchangeRate = DbCurrencyExchangeRate(
                        fromCurrency = fromCurrency,
                        toCurrency = toCurrency,
                        rate = rate,
                        updateDate = databaseClock.currentDateTime,
                    ),
                )
            }
        }
    }

    override suspend fun clearExchangeRates() {
        wrapDatabaseCall {
            // Perform exchange rates clear.
            with(databaseProvider.instance) {
                transaction {
                    // Clear all previous exchange rates.
                    currencyExchangeRateQueries.clearExchangeRates()
                }
            }
        }
    }

    override suspend fun getExternalFilters(
        objectOfferType: ObjectOfferType,
        ttl: Duration,
    ): DatabaseEntry<List<ExternalFilter>> = wrapDatabaseCall {
        // The clock is read once so every filter in this call is judged against the same moment.
        val currentDateTime = databaseClock.currentDateTime
        databaseProvider.instance.externalFilterQueries.getExternalFilters(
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
                        timeToLive = ttl,
                    )
                }
            }
            .let { filters ->
                DatabaseEntry(
                    data = filters.map { filter -> filter.data },
                    isExpired = filters.any { filter -> filter.isExpired() },
                )
            }
    }

    override suspend fun updateExternalFilters(
        objectOfferType: ObjectOfferType,
        filters: List<ExternalFilter>,
    ) {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    // Existing filters of this offer type are deleted first so filters dropped
                    // from the new list do not linger; the delete and inserts share one
                    // transaction.
                    externalFilterQueries.deleteExternalFiltersByObjectOfferType(
                        objectOfferType = objectOfferType,
                    )

                    filters.mapNotNull { filter ->
                        runCatching {
                            filter.toDbExternalFilter(
                                updateDate = databaseClock.currentDateTime,
                                json = json,
                                objectOfferType = objectOfferType,
                            )
                        }.getOrNull()
                    }.forEach(externalFilterQueries::updateExternalFilter)
                }
            }
        }
    }

    override suspend fun clearExternalFilters() {
        wrapDatabaseCall {
            // Perform filters clear.
            with(databaseProvider.instance) {
                transaction {
                    // Clear all previous filters.
                    externalFilterQueries.deleteExternalFilters()
                }
            }
        }
    }

    override suspend fun getSearchHistory(
        limit: Long,
        buildingTtl: Duration,
    ): List<DatabaseEntry<SearchResult>> = wrapDatabaseCall {
        with(databaseProvider.instance) {
            searchHistoryQueries.getSearchHistory(
                limit,
            ).executeAsList().let { searchHistory ->
                val buildingImages = buildingImageQueries.getBuildingsImages(
                    searchHistory.mapNotNull(DbJoinedSearchHistory::buildingId),
                ).executeAsList().groupBy(DbBuildingImageWithSources::buildingId).mapValues { (_, images) ->
                    images.toImages()
                }

                searchHistory.map { history ->
                    history.toSearchResultEntry(
                        image = history.buildingId?.let(buildingImages::get)?.firstOrNull(),
                        timeToLive = buildingTtl,
                        currentDate = databaseClock.currentDateTime,
                    )
                }
            }
        }
    }

    override suspend fun clearSearchHistory() {
        wrapDatabaseCall {
            with(databaseProvider.instance) {
                transaction {
                    searchHistoryQueries.deleteSearchResults()
                }
            }
        }
    }

    override suspend fun addSearchResultToHistory(searchResult: SearchResult, building: Building?) {
        with(databaseProvider.instance) {
            transaction {
                // When a building accompanies the result, it is stored the same way as
                // upsertBuilding so the history entry can join to it.
                if (building != null) {
                    buildingQueries.upsertBuilding(
                        building = building.toDbBuilding(
                            updateDateTime = databaseClock.currentDateTime,
                            json = json,
                        ),
                    )

                    building.attributes.airflight.takeIf(BuildingAirflight::isFilled)?.let { airflight ->
                        buildingAirflightQueries.upsertBuildingAirflight(
                            airflight = airflight.toDbBuildingAirflight(buildingId = building.id),
                        )
                    }

                    buildingImageQueries.upsertBuildingImages(
                        buildingImages = building.attributes.images.map {
                            it.toDbBuildingImage(buildingId = building.id)
                        },
                    )
                }

                // The history row is written last, after its building, and in the same
                // transaction, so it never refers to a building that failed to save.
                searchHistoryQueries.update(searchResult.toDbSearchHistory(building = building))
            }
        }
    }

    companion object {
        /**
         * Three days is the lifetime shared by geo objects and their geometries; it is not
         * configurable by callers.
         */
        private val GEO_OBJECT_TTL = 3.toDuration(DurationUnit.DAYS)
    }
}
