/*
 * Holds a serializable price range read from min_price, max_price and step keys.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingFilterPriceRange(
    @SerialName(value = "min_price")
    val minPrice: Int,
    @SerialName(value = "max_price")
    val maxPrice: Int,
    val step: Int,
) {

    /**
     * True when both bounds match, e.g. 500 to 500; step is ignored.
     */
    val isSingleValueRange get() = maxPrice == minPrice
}
