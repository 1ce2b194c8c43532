/*
 * Adds a plain Double altitude, with no unit type, to the longitude-latitude contract.
 */
package ua.obnodex.turfkmp.core

interface LngLatAltDefinable : LngLatDefinable {
    val altitude: Double
}
