/*
 * Serializable room-count choices, each with a display title.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.Serializable

@Serializable
enum class RoomCountOption(val title: String) {
    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR_OR_MORE("4+");

    companion object {
        val values by lazy { values().toList() }
        /**
         * Matches the enum name, such as "FOUR_OR_MORE", never the title "4+"; anything else
         * yields null.
         */
        fun create(name: String): RoomCountOption? =
            values.find { it.name == name }
    }
}
