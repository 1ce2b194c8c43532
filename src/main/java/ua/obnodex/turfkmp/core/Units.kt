/*
 * Unit table: factor counts unit lengths per radian of arc on the mean-radius sphere, and
 * areaFactor converts square meters.
 */
package ua.obnodex.turfkmp.core

import kotlin.math.PI

enum class Units(val factor: Double, val areaFactor: Double) {
    METERS(EARTH_MEAN_RADIUS, 1.0),
    MILLIMETERS(EARTH_MEAN_RADIUS * 1000, 1000000.0),
    CENTIMETERS(EARTH_MEAN_RADIUS * 100, 10000.0),
    KILOMETERS(EARTH_MEAN_RADIUS / 1000, 0.000001),
    MILES(EARTH_MEAN_RADIUS / 1609.344, 3.86e-7),
    INCHES(EARTH_MEAN_RADIUS * 39.37, 1550.003100006),
    YARDS(EARTH_MEAN_RADIUS * 1.0936, 1.195990046),
    FEET(EARTH_MEAN_RADIUS * 3.28084, 10.763910417),
    /**
     * Angular units carry no area factor.
     */
    RADIANS(1.0, 0.0),
    DEGREES(180 / PI, .0),
}
