/*
 * Keeps the sale filter, rent filter, geo filter and offer type in AppState, exposes them as
 * flows, and fetches histograms, bounds, result counts, developers and external filters from the
 * API. Each apply method writes AppState and then restarts the count sync, cancelling the previous
 * sync job before launching a new one. Requests without a geo filter fall back to the current geo
 * filter, then to the country's default city, and throw UnknownError if neither exists. Developers
 * are cached in memory per geo object id, and external filters in the country database with a TTL.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.filter.usecase.GetCurrentRentFilterUseCase
import com.jalvomex.sdk.modules.filter.usecase.GetCurrentSaleFilterUseCase
import com.jalvomex.sdk.modules.filter.usecase.SyncAppFilterResultCountsUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.usecase.internal.ClearMapCameraStateUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements FilterRepository together with four use case interfaces, so those interfaces'
 * functions such as clearMapCameraState and syncCurrentActiveFilterResultCounts are called on this
 * same instance.
 */
internal class FilterRepositoryImpl(
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val userStorage: UserStorage,
    override val appFeaturesService: AppFeaturesService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val coroutineScope: CoroutineScope,
) : FilterRepository(),
    ClearMapCameraStateUseCase,
    SyncAppFilterResultCountsUseCase,
    GetCurrentRentFilterUseCase,
    GetCurrentSaleFilterUseCase {

    /**
     * Holds the last launched count sync so startFilterCountSync can cancel it. It is null until
     * the first apply call.
     */
    private var filterCountsSyncJob: Job? = null

    /**
     * These getters return AppState's flows directly, so collectors see every write made by the
     * apply methods below.
     */
    override val geoFilter: StateFlow<GeoFilter?> get() = appState.geoFilter

    override val objectOfferType: StateFlow<ObjectOfferType> get() = appState.objectOfferType

    override val buildingsCount: StateFlow<Int?> get() = appState.buildingsCount

    override val apartmentsCount: StateFlow<Int?> get() = appState.apartmentsCount

    override val rentRealtiesCount: StateFlow<Int?> get() = appState.rentRealtiesCount

    override fun getRentFilter(): Filter = getCurrentRentFilter()

    override val rentFilterFlow: Flow<Filter> get() = getCurrentRentFilterFlow()

    /**
     * This returns the value held in AppState. getRentFilter returns getCurrentRentFilter() instead,
     * which comes from the use case interface and may differ from this saved value.
     */
    override fun getSavedRentFilter(): Filter = appState.rentFilter.value

    override fun getSaleFilter(): Filter = getCurrentSaleFilter()

    override val saleFilterFlow: Flow<Filter> get() = getCurrentSaleFilterFlow()

    override fun getSavedSaleFilter(): Filter = appState.saleFilter.value

    /**
     * UNKNOWN is treated as SALE here, in the flow below, in the external filter request and in
     * applyCurrentFilter, so an UNKNOWN offer type always reads and writes the sale filter.
     */
    override fun getCurrentObjectOfferTypeFilter(): Filter {
        return when (appState.objectOfferType.value) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> appState.saleFilter.value
            ObjectOfferType.RENT -> appState.rentFilter.value
        }
    }

    override fun getCurrentObjectOfferTypeFilterFlow(): Flow<Filter> {
        // flatMapLatest drops the previous filter flow whenever the offer type changes. Switching
        // from SALE to RENT therefore makes this emit the rent filter's current value at once,
        // because StateFlow replays its value to new collectors.
        return appState.objectOfferType.flatMapLatest {
            when (it) {
                ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> appState.saleFilter
                ObjectOfferType.RENT -> appState.rentFilter
            }
        }
    }

    /**
     * The five distribution methods share one pattern: resolve the geo filter, request
     * DEFAULT_FILTER_DISTRIBUTION_SIZE buckets, then pad the result with
     * getRangeDistributionItems.
     */
    override suspend fun getFilterBuildingsPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?
    ): List<RangeDistribution.Item> {
        val range = apiService.getFilterBuildingsPriceHistogram(
            filter = filter,
            geoFilter = resolveGeoFilter(geoFilter),
            distributionItemsCount = DEFAULT_FILTER_DISTRIBUTION_SIZE
        )

        return getRangeDistributionItems(range)
    }

    override suspend fun getFilterApartmentsPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?
    ): List<RangeDistribution.Item> {
        val range = apiService.getFilterApartmentsPriceHistogram(
            filter = filter,
            geoFilter = resolveGeoFilter(geoFilter),
            distributionItemsCount = DEFAULT_FILTER_DISTRIBUTION_SIZE
        )

        return getRangeDistributionItems(range)
    }

    override suspend fun getFilterRentRealtiesPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?
    ): List<RangeDistribution.Item> {
        val range = apiService.getFilterRentRealtiesPriceHistogram(
            filter = filter,
            geoFilter = resolveGeoFilter(geoFilter),
            distributionItemsCount = DEFAULT_FILTER_DISTRIBUTION_SIZE
        )

        return getRangeDistributionItems(range)
    }

    override suspend fun getFilterApartmentsAreaDistribution(
        filter: Filter,
        geoFilter: GeoFilter?
    ): List<RangeDistribution.Item> {
        val range = apiService.getFilterApartmentsAreaHistogram(
            filter = filter,
            geoFilter = resolveGeoFilter(geoFilter),
            distributionItemsCount = DEFAULT_FILTER_DISTRIBUTION_SIZE
        )

        return getRangeDistributionItems(range)
    }

    override suspend fun getFilterRentRealtiesAreaDistribution(
        filter: Filter,
        geoFilter: GeoFilter?
    ): List<RangeDistribution.Item> {
        val range = apiService.getFilterRentRealtiesAreaHistogram(
            filter = filter,
            geoFilter = resolveGeoFilter(geoFilter),
            distributionItemsCount = DEFAULT_FILTER_DISTRIBUTION_SIZE
        )

        return getRangeDistributionItems(range)
    }

    // Pads the distribution with empty items at the overall min and max values
    private fun getRangeDistributionItems(range: RangeDistribution): List<RangeDistribution.Item> {
        // With zero or one bucket the list is returned as is, with no padding, even when minValue
        // or maxValue lies outside it.
        if (range.distribution.size < 2) {
            return range.distribution
        }

        val items = mutableListOf<RangeDistribution.Item>()
        val firstBucket = range.distribution.firstOrNull() ?: return emptyList()
        val lastBucket = range.distribution.lastOrNull() ?: return emptyList()

        // The bucket's lower bound is truncated to Int before the comparison. For example, with
        // minValue 1000 and a first lowerBound of 1500.7, which becomes 1500, the item (1000, 0.0)
        // is prepended.
        if (range.minValue < firstBucket.lowerBound.toInt()) {
            items += RangeDistribution.Item(range.minValue, 0.0)
        }
        items += range.distribution
        // Compared against the last bucket's lower bound, not an upper one. With maxValue 9000 and
        // a last lowerBound of 8000, the item (9000, 0.0) is appended and closes the last bucket.
        if (range.maxValue > lastBucket.lowerBound.toInt()) {
            items += RangeDistribution.Item(range.maxValue, 0.0)
        }

        return items
    }

    override suspend fun getFilterDevelopers(geoFilter: GeoFilter?): List<FilterDeveloperOption> {
        // The cache key is the resolved geoObjectId, so a null argument and an explicit GeoFilter
        // for the same object share one entry.
        val geoObjectId = resolveGeoFilter(geoFilter).geoObjectId

        val cached = inMemoryCacheRegistry.getList<Int, FilterDeveloperOption>(geoObjectId)

        if (cached != null) {
            return cached
        }

        // The request gets a GeoFilter built from the id alone, so any other fields of the passed
        // geo filter are not sent.
        val developers = apiService.getFilterDevelopers(geoFilter = GeoFilter(geoObjectId))

        // The network result is stored whatever its size. If the request throws, nothing is cached
        // and the exception propagates.
        inMemoryCacheRegistry.setList(geoObjectId, developers)

        return developers
    }

    override suspend fun getExternalFilters(objectOfferType: ObjectOfferType): List<ExternalFilter> {
        val cachedFilterItem = countryDatabaseService.getExternalFilters(
            objectOfferType = objectOfferType,
            ttl = EXTERNAL_FILTERS_DATABASE_TTL
        )

        // A null item makes `isExpired != false` true, so the network is used when nothing is
        // stored, when the entry is expired, or when its data is empty. Only a fresh, non-empty
        // entry is served from the database.
        if (cachedFilterItem?.isExpired != false || cachedFilterItem.data.isEmpty()) {
            // The network result overwrites the stored filters for this offer type. If the request
            // fails, the database is left as it was.
            return getExternalFilterFromNetwork(objectOfferType).also { networkFilters ->
                countryDatabaseService.updateExternalFilters(
                    objectOfferType = objectOfferType,
                    filters = networkFilters
                )
            }
        }

        return cachedFilterItem.data
    }

    private suspend fun getExternalFilterFromNetwork(objectOfferType: ObjectOfferType): List<ExternalFilter> {
        return when (objectOfferType) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> apiService.getSaleExternalFilters()
            ObjectOfferType.RENT -> apiService.getRentExternalFilters()
        }
    }

    /**
     * The bounds methods send only the resolved geo filter and no Filter, so their bounds do not
     * depend on the current filter values.
     */
    override suspend fun getFilterApartmentsLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        return apiService.getFilterApartmentsLivingAreaBounds(geoFilter = resolveGeoFilter(geoFilter))
    }

    override suspend fun getFilterRentRealtiesLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        return apiService.getFilterRentRealtiesLivingAreaBounds(geoFilter = resolveGeoFilter(geoFilter))
    }

    override suspend fun getFilterApartmentsKitchenAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        return apiService.getFilterApartmentsKitchenAreaBounds(geoFilter = resolveGeoFilter(geoFilter))
    }

    override suspend fun getFilterRentRealtiesKitchenAreaBounds(geoFilter: GeoFilter?): RangeBounds {
        return apiService.getFilterRentRealtiesKitchenAreaBounds(geoFilter = resolveGeoFilter(geoFilter))
    }

    /**
     * The count for projects is the buildings count for the same filter and area.
     */
    override suspend fun getProjectsFilterResultCount(filter: Filter, geoFilter: GeoFilter?): Int {
        return apiService.getBuildingsCount(filter = filter, geoFilter = resolveGeoFilter(geoFilter))
    }

    override suspend fun getApartmentFilterResultCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?
    ): Int {
        return apiService.getApartmentsCount(
            filter = filter,
            // A building's or OSM house's count is its own, whatever area is chosen.
            geoFilter = if (buildingId != null || osmHouseId != null) geoFilter else resolveGeoFilter(geoFilter),
            buildingId = buildingId,
            osmHouseId = osmHouseId
        )
    }

    override suspend fun getRentRealtyFilterResultCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?
    ): Int {
        // Same rule as for apartments: with a building or OSM house id, the raw geoFilter,
        // possibly null, is sent unresolved.
        return apiService.getRentRealtiesCount(
            filter = filter,
            geoFilter = if (buildingId != null || osmHouseId != null) geoFilter else resolveGeoFilter(geoFilter),
            buildingId = buildingId,
            osmHouseId = osmHouseId
        )
    }

    /**
     * The filter is stored under the offer type current at call time. Calling applyObjectOfferType
     * afterwards does not move it to the other slot.
     */
    override fun applyCurrentFilter(filter: Filter) {
        when (objectOfferType.value) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> appState.saleFilter.value = filter
            ObjectOfferType.RENT -> appState.rentFilter.value = filter
        }

        startFilterCountSync()
    }

    override fun applyGeoFilter(geoFilter: GeoFilter?) {
        val previousGeoFilter = appState.geoFilter.value
        appState.geoFilter.value = geoFilter

        // The camera is cleared only when a previous geo filter existed and differs. Setting the
        // first one from null, or setting the same value again, keeps the camera, but the count
        // sync still restarts.
        if (previousGeoFilter != null && previousGeoFilter != geoFilter) {
            clearMapCameraState()
        }

        startFilterCountSync()
    }

    override fun applyObjectOfferType(objectOfferType: ObjectOfferType) {
        // Setting the same offer type returns early, so no count sync is started.
        if (appState.objectOfferType.value == objectOfferType) return

        appState.objectOfferType.value = objectOfferType

        startFilterCountSync()
    }

    // Without a geo filter the current one is used, then the country's default city.
    private fun resolveGeoFilter(geoFilter: GeoFilter?): GeoFilter =
        geoFilter ?: appState.geoFilter.value
            ?: appState.country.value?.let { GeoFilter(it.defaultCityId) }
            ?: throw UnknownError("Cannot get GeoFilter from AppState")

    private fun startFilterCountSync() {
        // Cancelling first keeps an older sync from running alongside the new one when filters
        // change quickly.
        filterCountsSyncJob?.cancel()
        filterCountsSyncJob = coroutineScope.tryLaunchOrIgnore {
            syncCurrentActiveFilterResultCounts()
        }
    }
}
