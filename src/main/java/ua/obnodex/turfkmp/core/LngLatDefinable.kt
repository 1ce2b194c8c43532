/*
 * Contract for anything that exposes longitude and latitude as Degrees.
 */
package ua.obnodex.turfkmp.core

interface LngLatDefinable {
    val lng: Degrees
    val lat: Degrees
}
