/*
 * Holds four fixed UnitType samples with ids 1 to 4, one for each room-count type from one room up
 * to four or more. Each sample carries a singular name and a plural name.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.layout.UnitType

object UnitTypeMock {
    val oneRoom = UnitType(
        id = 1,
        type = UnitType.Type.ONE_ROOM,
        name = "1-комнатная",
        namePlural = "1-комнатные"
    )

    val twoRooms = UnitType(
        id = 2,
        type = UnitType.Type.TWO_ROOMS,
        name = "2-комнатная",
        namePlural = "2-комнатные"
    )

    val threeRooms = UnitType(
        id = 3,
        type = UnitType.Type.THREE_ROOMS,
        name = "3-комнатная",
        namePlural = "3-комнатные"
    )

    /**
     * Id 4 covers every unit with four or more rooms, so this object has no entry above it.
     */
    val fourOrMoreRooms = UnitType(
        id = 4,
        type = UnitType.Type.FOUR_OR_MORE_ROOMS,
        name = "4+-комнатная",
        namePlural = "4+-комнатные"
    )
}
