/*
 * Backs the shared filter screen. It keeps no filter values of its own: it reads and writes the
 * fields of FilterState, switches between the sale and rent filters held in FilterCache, and
 * passes the result to FilterRepository. On construction it logs the screen opening and starts one
 * coroutine per geo-dependent dataset (developers, price and area distributions, living and
 * kitchen area bounds), each collecting into FilterState. It also builds the section list for the
 * current offer type. Each clear method resets one FilterState field and then calls
 * syncAllFilterCounts with the current offer type, geo filter and filter, while only applyFilter
 * and clearFilter write to FilterRepository.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.FilterSection
import com.jalvomex.sdk.modules.filter.model.FilterSectionGroup
import com.jalvomex.sdk.modules.filter.usecase.GetFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class FilterSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    override val filterRepository: FilterRepository,
    internal val geoRepository: GeoRepository,
    internal val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService,
    private val filtersAnalytics: FiltersAnalytics,
    override val coroutineScope: CoroutineScope,
) : FilterSharedViewModel(), GetFilterResultCountsUseCase, SyncFilterResultCountsUseCase {

    /**
     * Sale sections in display order, built once on first access. The ObjectOfferType section is
     * included only when rent listings are available, so with that feature off the list has nine
     * entries instead of ten.
     */
    internal val baseSaleFilterSections: List<FilterSection> by lazy {
        buildList {
            add(FilterSection.Location)
            if (appFeaturesService.isListingRentRealtiesAvailable()) {
                add(FilterSection.ObjectOfferType)
            }
            add(FilterSection.SellerType)
            add(FilterSection.PriceForSale)
            add(FilterSection.Area)
            add(FilterSection.LivingArea)
            add(FilterSection.KitchenArea)
            add(FilterSection.Developers)
            add(FilterSection.ReadyState)
            add(FilterSection.BuildingClass)
        }
    }

    /**
     * Rent sections always include ObjectOfferType. They have no price, developer, ready state or
     * building class sections.
     */
    internal val baseRentFilterSections: List<FilterSection> by lazy {
        listOf(
            FilterSection.Location,
            FilterSection.ObjectOfferType,
            FilterSection.SellerType,
            FilterSection.Area,
            FilterSection.LivingArea,
            FilterSection.KitchenArea,
        )
    }

    /**
     * The initial value holds the location group, plus the offer-type group only when rent
     * listings are available. Later values are not set anywhere shown here.
     */
    override val filterSectionGroups = MutableStateFlow(
        buildList {
            this += FilterSectionGroup(
                type = FilterSection.Group.LOCATION,
                sections = listOf(FilterSection.Location),
            )

            if (appFeaturesService.isListingRentRealtiesAvailable()) {
                this += FilterSectionGroup(
                    type = FilterSection.Group.OBJECT_OFFER_TYPE,
                    sections = listOf(FilterSection.ObjectOfferType),
                )
            }
        }
    )

    /**
     * All job fields are declared above init, so their null initializers run before init assigns
     * them. A job field declared below init would be reset to null after init had launched its
     * coroutine.
     */
    private var updateFilterSectionsJob: Job? = null

    private var subscribeToFilterDevelopersInGeoJob: Job? = null

    private var subscribeToPriceDistributionInGeoJob: Job? = null

    private var subscribeToAreaDistributionInGeoJob: Job? = null

    private var subscribeToLivingAreaBoundsInGeoJob: Job? = null

    private var subscribeToKitchenAreaBoundsInGeoJob: Job? = null

    /**
     * Every subscription is launched before updateFilterSections. Each one cancels its previous
     * job first, so calling it again replaces the collector rather than adding a second one.
     */
    init {
        userActivityService.trackUserActivity(UserActivity.FilterOpen)
        filtersAnalytics.sendScreenViewEvent()

        subscribeToPriceDistributionInGeo()
        subscribeToAreaDistributionInGeo()
        subscribeToFilterDevelopersInGeo()

        subscribeToLivingAreaBoundsInGeo()
        subscribeToKitchenAreaBoundsInGeo()

        // Builds the sections for whatever offer type FilterState already holds, so a screen
        // reopened in rent mode starts with the rent layout.
        updateFilterSections(filterState.objectOfferType.value)
    }

    // A failed lookup is skipped, so later geo filter changes are still loaded.
    override val geoObject: Flow<GeoObject> = filterState.geoFilter
        .mapNotNull { geoFilter -> runCatching { geoRepository.getGeoObject(geoFilter.geoObjectId) }.getOrNull() }

    /**
     * The id list is matched against availableDevelopers as it stands when the ids emit. A later
     * change to availableDevelopers alone does not produce a new list here. Ids with no matching
     * option are dropped, so ids [3, 9] with only developer 3 loaded yield one option.
     */
    override val developers: Flow<List<FilterDeveloperOption>> = filterState.developersIds
        .map { ids -> filterState.availableDevelopers.value.filter { it.id in ids } }


    /**
     * Declared below init, so it starts as null whatever init does.
     */
    override var syncTempFilterCountJob: Job? = null

    private var syncClearedFilterCountJob: Job? = null

    private fun updateFilterSections(
        objectOfferType: ObjectOfferType,
    ) {
        // Cancelling first means a rapid SALE to RENT to SALE switch cannot let an older updater
        // finish after a newer one and leave the wrong sections.
        updateFilterSectionsJob?.cancel()
        updateFilterSectionsJob = coroutineScope.launch {
            // The updater receives the launched coroutine's scope, so any work it starts in that
            // scope is cancelled together with this job.
            FilterSectionsUpdater(objectOfferType, this@FilterSharedViewModelImpl)(this)
        }
    }


    private fun subscribeToFilterDevelopersInGeo() {
        subscribeToFilterDevelopersInGeoJob?.cancel()
        subscribeToFilterDevelopersInGeoJob = coroutineScope.launch {
            // A failed request is caught and ends this collector without a value.
            // Each geo change runs a request in sequence, not with mapLatest.
            filterState
                .geoFilter
                .map { geoFilter -> filterRepository.getFilterDevelopers(geoFilter) }
                .catch { }
                .collect(filterState.availableDevelopers)
        }
    }

    // In the subscriptions below a failed request ends the stream and leaves the last value in place.

    private fun subscribeToPriceDistributionInGeo() {
        subscribeToPriceDistributionInGeoJob?.cancel()
        subscribeToPriceDistributionInGeoJob = coroutineScope.launch {
            // combine emits only once all three flows have a value, then again on any change.
            // mapLatest cancels a running fetch when a newer triple arrives, so only the latest
            // geo, offer type and filter reach priceDistribution.
            combine(
                filterState.geoFilter,
                filterState.objectOfferType,
                filterState.currentFilterFlow,
            ) { geoFilter, objectOfferType, filter -> Triple(geoFilter, objectOfferType, filter) }
                .mapLatest { (geoFilter, objectOfferType, filter) ->
                    PriceDistributionFetcher(this@FilterSharedViewModelImpl)(
                        PriceDistributionContextBuilder()(geoFilter, objectOfferType, filter)
                    )
                }
                .catch { }
                .collect(filterState.priceDistribution)
        }
    }

    private fun subscribeToAreaDistributionInGeo() {
        subscribeToAreaDistributionInGeoJob?.cancel()
        subscribeToAreaDistributionInGeoJob = coroutineScope.launch {
            // Same pattern as the price subscription, but with the filter and offer type in the
            // opposite order. The triple is destructured in that same order before building the
            // area context.
            combine(
                filterState.geoFilter,
                filterState.currentFilterFlow,
                filterState.objectOfferType,
            ) { geoFilter, filter, objectOfferType -> Triple(geoFilter, filter, objectOfferType) }
                .mapLatest { (geoFilter, filter, objectOfferType) ->
                    loadAreaDistribution(createAreaDistributionContext(geoFilter, filter, objectOfferType))
                }
                .catch { }
                .collect(filterState.areaDistribution)
        }
    }

    private fun subscribeToLivingAreaBoundsInGeo() {
        subscribeToLivingAreaBoundsInGeoJob?.cancel()
        subscribeToLivingAreaBoundsInGeoJob = coroutineScope.launch {
            // Living area bounds depend only on geo and offer type, so edits to the current filter
            // do not trigger a reload here.
            filterState
                .geoFilter
                .combine(filterState.objectOfferType) { geoFilter, objectOfferType -> geoFilter to objectOfferType }
                .mapLatest { (geoFilter, objectOfferType) ->
                    LivingAreaBoundsFetcher(this@FilterSharedViewModelImpl)(geoFilter to objectOfferType)
                }
                .catch { }
                .collect(filterState.livingAreaBounds)
        }
    }

    private fun subscribeToKitchenAreaBoundsInGeo() {
        subscribeToKitchenAreaBoundsInGeoJob?.cancel()
        subscribeToKitchenAreaBoundsInGeoJob = coroutineScope.launch {
            // Mirrors the living area subscription and writes into kitchenAreaBounds instead.
            filterState
                .geoFilter
                .combine(filterState.objectOfferType) { geoFilter, objectOfferType -> geoFilter to objectOfferType }
                .mapLatest { (geoFilter, objectOfferType) ->
                    KitchenAreaBoundsLoader(this@FilterSharedViewModelImpl)(geoFilter to objectOfferType)
                }
                .catch { }
                .collect(filterState.kitchenAreaBounds)
        }
    }


    /**
     * Stops the cleared-count sync job and the developer, price and area subscription jobs.
     */
    override fun deinitialize() {
        syncClearedFilterCountJob?.cancel()
        subscribeToFilterDevelopersInGeoJob?.cancel()
        subscribeToPriceDistributionInGeoJob?.cancel()
        subscribeToAreaDistributionInGeoJob?.cancel()
    }

    /**
     * The same StateFlow instance as in FilterState, so writes made through setObjectOfferType are
     * seen here.
     */
    override val objectOfferType: StateFlow<ObjectOfferType> get() = filterState.objectOfferType

    override fun setObjectOfferType(objectOfferType: ObjectOfferType) {
        // UNKNOWN is treated as sale and gets the cached sale filter.
        val updatedFilter = when (objectOfferType) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> filterCache.saleFilter
            ObjectOfferType.RENT -> filterCache.rentFilter
        }
        // The order matters: sections are rebuilt and currentFilter is swapped before
        // objectOfferType is published. Collectors that combine objectOfferType with
        // currentFilterFlow then see the new type together with the matching filter.
        updateFilterSections(objectOfferType)
        filterState.currentFilter = updatedFilter
        filterState.objectOfferType.value = objectOfferType

        // The value read back from filterState equals the argument that was just stored. The
        // counts are synced against the swapped-in filter.
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = updatedFilter,
        )
    }

    /**
     * Read from the cache rather than from the current filter, so both tab badges can be shown at
     * once.
     */
    override val rentFilterCount: Int get() = filterCache.rentFilter.appliedFiltersCount

    override val saleFilterCount: Int get() = filterCache.saleFilter.appliedFiltersCount


    override val price: StateFlow<FilterPrice> get() = filterState.price

    /**
     * Exposes FilterState's mutable count flow itself, so callers may write counts directly.
     */
    override val filterCount: MutableStateFlow<FilterResultCounts> get() = filterState.mainFilterCount

    /**
     * Reads the geo filter's current value on each access, so the result follows later geo
     * changes.
     */
    override val geoObjectId: Int get() = filterState.geoFilter.value.geoObjectId

    override val sellingTypes: StateFlow<List<ApartmentType>> get() = filterState.sellingTypes

    override val availableSellingTypes: List<ApartmentType> get() = filterState.availableSellingTypes

    /**
     * Every clear method follows the same two steps: reset one FilterState field to its empty
     * value, then resync counts from the current offer type, geo filter and filter.
     */
    override fun clearSellingTypeFilter() {
        filterState.sellingTypes.value = emptyList()
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override fun clearPriceFilter() {
        // FilterPrice.empty is used as the cleared value rather than null. The same holds for the
        // area fields below.
        filterState.price.value = FilterPrice.empty
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val area: StateFlow<FilterArea> get() = filterState.area

    override fun clearAreaFilter() {
        filterState.area.value = FilterArea.empty
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }



    override val livingArea: StateFlow<FilterArea> get() = filterState.livingArea

    override fun clearLivingAreaFilter() {
        filterState.livingArea.value = FilterArea.empty
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val kitchenArea: StateFlow<FilterArea> get() = filterState.kitchenArea

    override fun clearKitchenAreaFilter() {
        filterState.kitchenArea.value = FilterArea.empty
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val readyState: StateFlow<List<ReadyStateOption>> get() = filterState.readyState

    override fun clearReadyStateFilter() {
        filterState.readyState.value = emptyList()
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val developersIds: List<Int> get() = filterState.developersIds.value

    override fun clearDevelopersFilter() {
        filterState.developersIds.value = emptyList()
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val buildingClasses: StateFlow<List<BuildingClassOption>> get() = filterState.buildingClasses

    override fun clearBuildingClassFilter() {
        filterState.buildingClasses.value = emptyList()
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    override val externalFilters: StateFlow<Map<ExternalFilter.Tag, List<ExternalFilter.Option>>> get() = filterState.externalFilters

    override fun clearExternalFilter(
        tag: ExternalFilter.Tag,
    ) {
        // The map is copied before the tag is set, so the StateFlow receives a new map that
        // differs from the old one by equals and emits. Changing the existing map in place would
        // leave the value unchanged and emit nothing. The tag is kept with an empty list, not
        // removed from the map.
        filterState.externalFilters.value = externalFilters.value
            .toMutableMap()
            .apply {
                set(tag, emptyList())
            }
        syncAllFilterCounts(
            objectOfferType = filterState.objectOfferType.value,
            geoFilter = filterState.geoFilter.value,
            filter = filterState.currentFilter,
        )
    }

    /**
     * Only sends analytics. No filter state is changed or applied.
     */
    override fun dismissFilterScreen() {
        filtersAnalytics.sendDismissEvent()
    }

    override fun clearFilter() {
        // Resets the repository to a blank Filter under the current offer type. The local
        // FilterState and the geo filter are left unchanged.
        filterRepository.applyObjectOfferType(filterState.objectOfferType.value)
        filterRepository.applyCurrentFilter(Filter())
        filtersAnalytics.sendClearEvent()
    }

    override fun applyFilter() {
        // All three values are read up front, so tracking, analytics and the repository all
        // receive the same snapshot.
        val filter = filterState.currentFilter
        val geoFilter = filterState.geoFilter.value
        val objectOfferType = filterState.objectOfferType.value

        userActivityService.trackUserActivity(UserActivity.FilterApply(filter))
        filtersAnalytics.sendApplyEvent()

        // The repository gets the offer type first, then the filter, then the geo filter.
        filterRepository.applyObjectOfferType(objectOfferType)
        filterRepository.applyCurrentFilter(filter)
        filterRepository.applyGeoFilter(geoFilter)
    }

    companion object {
        const val DEBOUNCE_TIME = 500L
    }
}
