/*
 * Holds a serializable set of apartment search criteria: price type, price and area ranges, ready
 * state, building class, apartment types, developers and tag-keyed external options.
 * appliedFiltersCount tallies the active criteria, and the emptiness checks depend on it.
 * Factories and extension functions build filters, or narrow one to a single apartment type,
 * returning null when the filter already pins the opposite type. Two comparison helpers decide
 * whether a criteria change should invalidate the price or area distribution.
 */
package com.jalvomex.domain.model.filter

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.price.PriceType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Filter constructor(
    val priceType: PriceType = PriceType.FOR_ALL,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val minArea: Int? = null,
    val maxArea: Int? = null,
    val livingAreaMin: Int? = null,
    val livingAreaMax: Int? = null,
    val kitchenAreaMin: Int? = null,
    val kitchenAreaMax: Int? = null,
    val readyState: List<ReadyStateOption> = listOf(),
    val buildingClass: List<BuildingClassOption> = listOf(),
    val apartmentType: List<ApartmentType> = listOf(),
    val developers: List<Int> = listOf(),
    val externalFilters: Map<ExternalFilter.Tag, List<ExternalFilter.Option>> = mapOf(),
) {
    /**
     * Transient keeps this out of the serialized form; it is computed in the constructor, so a
     * copy with another readyState gets a fresh value.
     */
    @Transient
    val isFinished = readyState.contains(ReadyStateOption.READY)

    fun isEmptyFilter(): Boolean = appliedFiltersCount == 0

    /**
     * True only when the sole active criterion is an apartment type list of exactly
     * SECONDARY_MARKET; adding a minPrice raises the count to 2 and gives false.
     */
    fun isEmptyRealtiesFilter(): Boolean = appliedFiltersCount == 1
            && apartmentType.size == 1
            && apartmentType.contains(ApartmentType.SECONDARY_MARKET)

    /**
     * Each range counts once whether one or both bounds are set, and a type list as long as
     * ApartmentType.values adds nothing. Each external tag with options adds one. Example:
     * minPrice=100, apartmentType=[PRIMARY_MARKET], developers=[3,7] gives 3 when there is more
     * than one type.
     */
    val appliedFiltersCount: Int
        get() = 0 +
                (if (minPrice != null || maxPrice != null) 1 else 0) +
                (if (minArea != null || maxArea != null) 1 else 0) +
                (if (kitchenAreaMin != null || kitchenAreaMax != null) 1 else 0) +
                (if (livingAreaMin != null || livingAreaMax != null) 1 else 0) +
                (if (readyState.isNotEmpty()) 1 else 0) +
                (if (buildingClass.isNotEmpty()) 1 else 0) +
                (if (apartmentType.isNotEmpty() && apartmentType.size < ApartmentType.values.size) 1 else 0) +
                (if (developers.isNotEmpty()) 1 else 0) +
                externalFilters.entries.count { it.value.isNotEmpty() }


    companion object {

        fun create(): Filter = Filter()

        /**
         * Passes the same priceType as the default, so the result equals create().
         */
        fun createForRent(): Filter = Filter(
            priceType = PriceType.FOR_ALL,
        )

        fun createPrimaryMarketApartmentsFilter(): Filter = Filter(
            apartmentType = listOf(ApartmentType.PRIMARY_MARKET)
        )

        fun createSecondaryMarketApartmentsFilter(): Filter = Filter(
            apartmentType = listOf(ApartmentType.SECONDARY_MARKET)
        )
    }

}

fun Filter.isPrimaryMarketFilter() =
    this.apartmentType.size == 1 && this.apartmentType.contains(ApartmentType.PRIMARY_MARKET)

fun Filter.isRealtiesFilter() =
    this.apartmentType.size == 1 && this.apartmentType.contains(ApartmentType.SECONDARY_MARKET)

/**
 * Keeps every other criterion through copy and replaces only the type list; null when the filter
 * is limited to secondary market alone.
 */
fun Filter.primaryMarketApartmentsFilter() =
    if (isRealtiesFilter()) {
        null
    } else {
        this.copy(apartmentType = listOf(ApartmentType.PRIMARY_MARKET))
    }

/**
 * Mirror of primaryMarketApartmentsFilter: null when limited to primary market alone.
 */
fun Filter.realtiesFilter() =
    if (isPrimaryMarketFilter()) {
        null
    } else {
        this.copy(apartmentType = listOf(ApartmentType.SECONDARY_MARKET))
    }

/**
 * Skips priceType, minPrice and maxPrice, so a price-only change keeps the distribution. List
 * fields compare by order, so [A, B] against [B, A] counts as a change.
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
 * Compares every field except minArea and maxArea, so changing only the area range keeps the area
 * distribution.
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
