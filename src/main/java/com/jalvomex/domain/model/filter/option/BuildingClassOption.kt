/*
 * Enumerates building class options and maps a constant's exact name back to the constant.
 */
package com.jalvomex.domain.model.filter.option

import kotlinx.serialization.Serializable

@Serializable
enum class BuildingClassOption {

    ECONOMY,
    COMFORT,
    BUSINESS,
    ELITE;

    companion object {

        val values by lazy {
            values().toList()
        }

        /**
         * Matching is case-sensitive, so "ELITE" gives ELITE but "elite" gives null.
         */
        fun create(name: String): BuildingClassOption? {
            return values.firstOrNull { it.name == name }
        }
    }
}
