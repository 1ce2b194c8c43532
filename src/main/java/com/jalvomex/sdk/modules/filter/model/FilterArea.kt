/*
 * Holds optional minimum and maximum area bounds, created empty or copied from a Filter's area
 * fields.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.Filter

/**
 * Внутренний класс для объединения фильтров площади [Filter] для всех фильтров
 */
data class FilterArea(
    val minArea: Int?,
    val maxArea: Int?
) {
    /**
     * True only when both bounds are null; a single bound makes it non-empty.
     */
    val isEmpty: Boolean
        get() = minArea == null && maxArea == null

    companion object {
        val empty = FilterArea(
            minArea = null,
            maxArea = null
        )

        fun fromDefault(filter: Filter): FilterArea {
            return FilterArea(
                minArea = filter.minArea,
                maxArea = filter.maxArea
            )
        }
    }
}
