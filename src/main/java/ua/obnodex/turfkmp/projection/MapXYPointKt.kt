package ua.obnodex.turfkmp.projection

import ua.obnodex.turfkmp.geojson.geometry.LngLat
import ua.obnodex.turfkmp.math.Vector2
import ua.obnodex.turfkmp.math.Vector3

// Each of these reuses the receiver's backing array without copying it
fun Vector2.asMapXYPoint() = MapXYPoint(xy)
/**
 * The z value stays in the shared array but is ignored by x and y.
 */
fun Vector3.asMapXYPoint() = MapXYPoint(xyz)
fun LngLat.asMapXYPoint() = MapXYPoint(coord)
