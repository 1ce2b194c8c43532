/*
 * Function object that returns the floorText of a given HouseAndFloor.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

internal object FloorTextSelector : (HouseAndFloor) -> CharSequence {
    override fun invoke(it: HouseAndFloor): CharSequence = it.floorText
}
