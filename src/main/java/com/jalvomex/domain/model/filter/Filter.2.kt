package com.jalvomex.domain.model.filter

import com.jalvomex.domain.model.apartment.ApartmentType

/**
 * True only for exactly one primary-market entry; empty or duplicated lists give false.
 */
fun Filter.isPrimaryMarketFilter() =
    this.apartmentType.size == 1 && this.apartmentType.contains(ApartmentType.PRIMARY_MARKET)

fun Filter.isRealtiesFilter() =
    this.apartmentType.size == 1 && this.apartmentType.contains(ApartmentType.SECONDARY_MARKET)

/**
 * Null only for a secondary-only filter; an empty or mixed list still yields a primary-market
 * copy.
 */
fun Filter.primaryMarketApartmentsFilter() =
    if (isRealtiesFilter()) {
        null
    } else {
        this.copy(apartmentType = listOf(ApartmentType.PRIMARY_MARKET))
    }

/**
 * Mirror case: null only for a primary-only filter.
 */
fun Filter.realtiesFilter() =
    if (isPrimaryMarketFilter()) {
        null
    } else {
        this.copy(apartmentType = listOf(ApartmentType.SECONDARY_MARKET))
    }

/**
 * Price fields are not compared, so a price-only change keeps the price distribution.
 */
fun Filter.shouldInvalidatePriceDistribution(otherFilter: Filter): Boolean {
    return this.minArea != otherFilter.minArea ||
            this.maxArea != otherFilter.maxArea ||
            this.livingAreaMin != otherFilter.livingAreaMin ||
            this.livingAreaMax != otherFilter.livingAreaMax ||
            this.kitchenAreaMin != otherFilter.kitchenAreaMin ||
            this.kitchenAreaMax != otherFilter.kitchenAreaMax ||
            this.readyState != otherFilter.readyState ||
            this.buildingClass != otherFilter.buildingClass ||
            this.apartmentType != otherFilter.apartmentType ||
            this.developers != otherFilter.developers ||
            this.externalFilters != otherFilter.externalFilters
}

/**
 * minArea and maxArea are not compared, so an area-only change keeps the area distribution.
 */
fun Filter.shouldInvalidateAreaDistribution(otherFilter: Filter): Boolean {
    return this.priceType != otherFilter.priceType ||
            this.minPrice != otherFilter.minPrice ||
            this.maxPrice != otherFilter.maxPrice ||
            this.livingAreaMin != otherFilter.livingAreaMin ||
            this.livingAreaMax != otherFilter.livingAreaMax ||
            this.kitchenAreaMin != otherFilter.kitchenAreaMin ||
            this.kitchenAreaMax != otherFilter.kitchenAreaMax ||
            this.readyState != otherFilter.readyState ||
            this.buildingClass != otherFilter.buildingClass ||
            this.apartmentType != otherFilter.apartmentType ||
            this.developers != otherFilter.developers ||
            this.externalFilters != otherFilter.externalFilters
}
