/*
 * Wraps a Double in Length with no unit or range check.
 */
package ua.obnodex.turfkmp.core

inline fun Double.asLength(): Length = Length(this)
