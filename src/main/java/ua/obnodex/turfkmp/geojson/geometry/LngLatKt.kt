/*
 * Builds LngLat positions from doubles or Degrees, and every function expects longitude first.
 */
@file:JvmName("LngLatKt")

package ua.obnodex.turfkmp.geojson.geometry

import ua.obnodex.turfkmp.core.Degrees

@JvmName("asLngLatFromListOfDoubles")
fun List<Double>.asLngLatFromListOfDoubles() = LngLat(this.toDoubleArray())

@JvmName("asLngLatFromDoubleArray")
fun DoubleArray.asLngLat() = LngLat(this)

fun List<Degrees>.asLngLat(): LngLat {
    require(this.size >= 2)
    // Element 0 is longitude and element 1 is latitude, and the named arguments map them onto the
    // latitude-first constructor.
    return LngLat(lat = this[1].value, lng = this[0].value)
}
