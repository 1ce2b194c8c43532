/*
 * Extensions that wrap a list or array of doubles as LngLatAlt, which needs at least three values.
 */
@file:JvmName("LngLatAltKt")

package ua.obnodex.turfkmp.geojson.geometry

@JvmName("asLngLatAltFromListOfDoubles")
fun List<Double>.asLngLatAlt() = LngLatAlt(this.toDoubleArray())

@JvmName("asLngLatAltFromDoubleArray")
fun DoubleArray.asLngLatAlt() = LngLatAlt(this)
