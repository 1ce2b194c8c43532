/*
 * Wraps a Double in Degrees without converting or normalizing it.
 */
package ua.obnodex.turfkmp.core

inline fun Double.asDegrees(): Degrees = Degrees(this)
