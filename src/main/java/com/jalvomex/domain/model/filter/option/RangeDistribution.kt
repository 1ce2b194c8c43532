/*
 * Serializable numeric filter range: buckets, each keyed by a lower bound with a value, plus the
 * step and the overall min and max, read from snake_case JSON keys.
 */
package com.jalvomex.domain.model.filter.option

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RangeDistribution(
    val distribution: List<Item>,
    val step: Double,
    @SerialName("min_value") val minValue: Double,
    @SerialName("max_value") val maxValue: Double
) {
    @Serializable
    data class Item(
        @SerialName("lower_bound") val lowerBound: Double,
        val value: Double
    )
}
