/*
 * Holds each part of a listing filter in its own MutableStateFlow so parts can be observed and
 * edited one at a time, alongside counts, distributions, bounds and option lists that sit beside
 * the filter. The constructor seeds the editable parts from initialFilter. currentFilter reads
 * them back into one Filter, and its setter writes a Filter out part by part. currentFilterFlow
 * builds a new combined flow on every access and emits at once, since each StateFlow already holds
 * a value; after that it rebuilds the whole filter whenever one part changes.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class FilterState(
    objectOfferType: ObjectOfferType,
    initialFilter: Filter,
    initialFilterResult: FilterResultCounts,
    geoFilter: GeoFilter
) {
    /**
     * Not included in currentFilter or its flow, so changes here do not trigger a filter
     * rebuild.
     */
    val geoFilter = MutableStateFlow(geoFilter)
    val objectOfferType = MutableStateFlow(objectOfferType)
    /**
     * Result counts for the applied filter, seeded from initialFilterResult.
     */
    val mainFilterCount = MutableStateFlow(initialFilterResult)
    /**
     * Starts as a copy of the initial counts read from mainFilterCount, which must stay declared
     * above it; later changes to either flow do not reach the other.
     */
    val tempFilterCount = MutableStateFlow(mainFilterCount.value)
    /**
     * Stored in the Filter under apartmentType.
     */
    val sellingTypes: MutableStateFlow<List<ApartmentType>> = MutableStateFlow(initialFilter.apartmentType)
    /**
     * A fixed list, not a flow, so it never changes after construction.
     */
    val availableSellingTypes: List<ApartmentType> = listOf(
        ApartmentType.PRIMARY_MARKET,
        ApartmentType.SECONDARY_MARKET
    )
    /**
     * Empty until distribution data is supplied; it is not part of Filter and not reset by
     * setting currentFilter.
     */
    val priceDistribution = MutableStateFlow(emptyList<RangeDistribution.Item>())
    val price = MutableStateFlow(
        FilterPrice(
            minPrice = initialFilter.minPrice,
            maxPrice = initialFilter.maxPrice,
            type = initialFilter.priceType
        )
    )
    /**
     * Like priceDistribution, it starts empty and lies outside Filter.
     */
    val areaDistribution = MutableStateFlow(emptyList<RangeDistribution.Item>())
    val area = MutableStateFlow(
        FilterArea(
            minArea = initialFilter.minArea,
            maxArea = initialFilter.maxArea
        )
    )
    /**
     * Starts with both values at zero and is never written by currentFilter's setter; only
     * livingArea below goes into the Filter.
     */
    val livingAreaBounds = MutableStateFlow(RangeBounds(0.0, 0.0))
    val livingArea = MutableStateFlow(
        FilterArea(
            minArea = initialFilter.livingAreaMin,
            maxArea = initialFilter.livingAreaMax
        )
    )
    /**
     * Works the same way as livingAreaBounds, but for kitchenArea.
     */
    val kitchenAreaBounds = MutableStateFlow(RangeBounds(0.0, 0.0))
    val kitchenArea = MutableStateFlow(
        FilterArea(
            minArea = initialFilter.kitchenAreaMin,
            maxArea = initialFilter.kitchenAreaMax
        )
    )
    val readyState: MutableStateFlow<List<ReadyStateOption>> = MutableStateFlow(initialFilter.readyState)
    /**
     * Options to pick from, starting empty; the chosen ids live in developersIds and are not
     * checked against this list here.
     */
    val availableDevelopers = MutableStateFlow(emptyList<FilterDeveloperOption>())
    val developersIds: MutableStateFlow<List<Int>> = MutableStateFlow(initialFilter.developers)
    val buildingClasses: MutableStateFlow<List<BuildingClassOption>> = MutableStateFlow(initialFilter.buildingClass)
    val externalFilters: MutableStateFlow<Map<ExternalFilter.Tag, List<ExternalFilter.Option>>> =
        MutableStateFlow(initialFilter.externalFilters)

    /**
     * Has no backing field: each read builds a new Filter from the current value of every editable
     * flow, so two reads can differ if a flow changes in between.
     */
    var currentFilter: Filter
        get() = Filter(
        priceType = price.value.type,
        minPrice = price.value.minPrice,
        maxPrice = price.value.maxPrice,
        minArea = area.value.minArea,
        maxArea = area.value.maxArea,
        livingAreaMin = livingArea.value.minArea,
        livingAreaMax = livingArea.value.maxArea,
        kitchenAreaMin = kitchenArea.value.minArea,
        kitchenAreaMax = kitchenArea.value.maxArea,
        readyState = readyState.value,
        buildingClass = buildingClasses.value,
        apartmentType = sellingTypes.value,
        developers = developersIds.value,
        externalFilters = externalFilters.value
    )

    /**
     * Each part is assigned on its own, so a collector of currentFilterFlow may see filters
     * that mix new and old parts before the last assignment. Bounds, distributions, developers,
     * geoFilter and objectOfferType are left untouched.
     */
        set(filter) {
        // Price min, max and type travel together in one FilterPrice, so one assignment updates
        // all three.
        price.value = FilterPrice(
            minPrice = filter.minPrice,
            maxPrice = filter.maxPrice,
            type = filter.priceType
        )

        area.value = FilterArea(
            minArea = filter.minArea,
            maxArea = filter.maxArea
        )

        livingArea.value = FilterArea(
            minArea = filter.livingAreaMin,
            maxArea = filter.livingAreaMax
        )

        kitchenArea.value = FilterArea(
            minArea = filter.kitchenAreaMin,
            maxArea = filter.kitchenAreaMax
        )

        // Assigning a list equal to the current one does not make the StateFlow emit, so such a
        // step causes no rebuild in currentFilterFlow.
        readyState.value = filter.readyState
        buildingClasses.value = filter.buildingClass
        sellingTypes.value = filter.apartmentType
        developersIds.value = filter.developers
        externalFilters.value = filter.externalFilters
    }

    // Rebuilds the filter whenever any of its parts changes
    val currentFilterFlow: Flow<Filter> get() = combine(
        flows = listOf(
            price, area, livingArea, kitchenArea,
            readyState, buildingClasses, sellingTypes, developersIds,
            externalFilters
        )
    ) { currentFilter }
}
