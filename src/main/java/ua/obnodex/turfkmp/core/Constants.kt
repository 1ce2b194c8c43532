/*
 * Earth size constants in meters, internal to the module; Units scales by the mean radius.
 */
package ua.obnodex.turfkmp.core

internal const val EARTH_MEAN_RADIUS = 6371008.8
internal const val EARTH_CIRCUMFERENCE = 4.003E7
internal const val EARTH_WGS_84_SEMI_MAJOR_AXIS = 6378137.0
internal const val EARTH_WGS_84_SEMI_MINOR_AXIS = 6356752.3142
