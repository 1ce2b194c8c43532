/*
 * Holds the building filter options decoded from snake_case JSON: a price range, geo categories
 * and unit filters.
 */
package com.jalvomex.domain.model.building.filter

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeoObjectCategoryFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each category element is read with GeoObjectCategoryFallbackSerializer, not the type's default
 * serializer.
 */
@Serializable
data class BuildingFilterInfo(
    @SerialName(value = "price_filter")
    val priceRange: BuildingFilterPriceRange,
    @SerialName(value = "geo_category_filter")
    val geoCategories: List<@Serializable(with = GeoObjectCategoryFallbackSerializer::class) GeoObject.Category>,
    @SerialName(value = "unit_filter")
    val units: List<FilterInfoUnit>,
)
