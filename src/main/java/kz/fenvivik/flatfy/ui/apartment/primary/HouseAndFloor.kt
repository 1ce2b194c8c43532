/*
 * Pairs the display text for a house with the text for its floor.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

data class HouseAndFloor(val houseText: String, val floorText: String)
