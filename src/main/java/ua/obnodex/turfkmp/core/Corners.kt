/*
 * Six reference positions: four compass-named corners, a center and a centroid.
 */
package ua.obnodex.turfkmp.core

enum class Corners {
    SW, SE, NW, NE, CENTER, CENTROID
}
