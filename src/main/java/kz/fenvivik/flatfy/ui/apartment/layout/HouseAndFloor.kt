/*
 * Holds house and floor text together, compared by value as a data class.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

data class HouseAndFloor(
    val houseText: String,
    val floorText: String
)
