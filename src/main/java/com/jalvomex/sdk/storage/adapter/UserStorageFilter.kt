/*
 * A kotlinx.serialization form of Filter that holds the same ten fields. The secondary constructor
 * copies a Filter in field by field, and toFilter builds a Filter back from them, so the two
 * convert in both directions.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.price.PriceType
import kotlinx.serialization.Serializable

/**
 * The serialization plugin needs a serializer for every property type, including PriceType, the
 * option types and ExternalFilter.Tag used as map keys, or this class will not compile.
 */
@Serializable
internal data class UserStorageFilter(
    val priceType: PriceType,
    val minPrice: Int?,
    val maxPrice: Int?,
    val minArea: Int?,
    val maxArea: Int?,
    val readyState: List<ReadyStateOption>,
    val buildingClass: List<BuildingClassOption>,
    val apartmentType: List<ApartmentType>,
    val developers: List<Int>,
    val externalFilters: Map<ExternalFilter.Tag, List<ExternalFilter.Option>>
) {

    /**
     * Both this constructor and toFilter name every field, so a field added to Filter must be
     * added in both places.
     */
    constructor(filter: Filter) : this(
        priceType = filter.priceType,
        minPrice = filter.minPrice,
        maxPrice = filter.maxPrice,
        minArea = filter.minArea,
        maxArea = filter.maxArea,
        readyState = filter.readyState,
        buildingClass = filter.buildingClass,
        apartmentType = filter.apartmentType,
        developers = filter.developers,
        externalFilters = filter.externalFilters
    )

    /**
     * Fields go back by name unchanged, so nullable price and area bounds stay null.
     */
    fun toFilter() = Filter(
        priceType = priceType,
        minPrice = minPrice,
        maxPrice = maxPrice,
        minArea = minArea,
        maxArea = maxArea,
        readyState = readyState,
        buildingClass = buildingClass,
        apartmentType = apartmentType,
        developers = developers,
        externalFilters = externalFilters
    )
}
