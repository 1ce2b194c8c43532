/*
 * Carries a numeric min/max pair decoded from snake_case JSON keys, with a zero-zero value treated
 * as empty.
 */
package com.jalvomex.domain.model.filter.option

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RangeBounds(
    @SerialName("min_value")
    val minValue: Double,
    @SerialName("max_value")
    val maxValue: Double,
) {
    /**
     * Needs both bounds to be zero, so 0.0..5.0 is not empty.
     */
    val isEmpty: Boolean get() = minValue == 0.0 && maxValue == 0.0

    companion object {
        val empty = RangeBounds(0.0, 0.0)
    }
}
