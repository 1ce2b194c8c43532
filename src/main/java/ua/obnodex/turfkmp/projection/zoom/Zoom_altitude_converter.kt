/*
 * Holds the zoom clamp bounds, the tile pixel size and the default field of view used by the
 * zoom–altitude conversions.
 */
package ua.obnodex.turfkmp.projection.zoom

import ua.obnodex.turfkmp.core.Radians

const val MIN_ZOOM: Double = 0.0

const val MAX_ZOOM: Double = 25.5

const val TILE_SIZE: Int = 512

val DEFAULT_FOV: Radians = Radians(0.6435011087932844)
