/*
 * Building class choices, with a lookup by exact constant name.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.Serializable

@Serializable
enum class BuildingClassOption {
    ECONOMY,
    COMFORT,
    BUSINESS,
    ELITE;

    companion object {
        val values: List<BuildingClassOption> by lazy { values().toList() }

        /**
         * Case-sensitive match that returns null for unknown names instead of throwing.
         */
        fun create(name: String) = values.firstOrNull { it.name == name }
    }
}
