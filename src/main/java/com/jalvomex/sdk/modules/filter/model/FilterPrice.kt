/*
 * Holds optional minimum and maximum price bounds with a price type, created empty or copied from
 * a Filter.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.price.PriceType

/**
 * Внутренний класс для объединения фильтров цены [Filter] для всех фильтров
 */
data class FilterPrice(
    val minPrice: Int?,
    val maxPrice: Int?,
    val type: PriceType
) {
    /**
     * Ignores type, so any price type with both bounds null still counts as empty.
     */
    val isEmpty: Boolean
        get() = minPrice == null && maxPrice == null

    companion object {
        /**
         * The empty value uses PriceType.FOR_ALL as its type.
         */
        val empty = FilterPrice(
            minPrice = null,
            maxPrice = null,
            type = PriceType.FOR_ALL
        )

        fun fromDefault(filter: Filter): FilterPrice {
            return FilterPrice(
                minPrice = filter.minPrice,
                maxPrice = filter.maxPrice,
                type = filter.priceType
            )
        }
    }
}
