/*
 * Lists serializable building sort orders and caches the array of all constants.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.Serializable

@Serializable
enum class BuildingSortType {
    POPULARITY,
    PRICE_ASC,
    PRICE_DESC,
    DATE,
    AREA_ASC,
    AREA_DESC;

    companion object {
        /**
         * values() returns a new array on each call, so lazy builds it once and reuses it.
         */
        val values: Array<BuildingSortType> by lazy { BuildingSortType.values() }
    }
}
