package ua.obnodex.turfkmp.projection

import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.math.asVector2

@JvmInline
@Serializable
/**
 * Map XY point is a direct expression for the map rendering
 * it does not accept any transformations but transform each map point one by one
 */
value class MapXYPoint(val xy: DoubleArray) {
    init {
        // Extra elements beyond two are allowed, so a three-element array keeps its third value,
        // which x and y ignore.
        require(xy.size >= 2)
    }

    constructor(x: Double, y: Double) : this(doubleArrayOf(x, y))

    val x get() = xy[0]
    val y get() = xy[1]
    operator fun times(k: Double) = MapXYPoint(x * k, y * k)
    operator fun times(k: Int) = MapXYPoint(x * k, y * k)
    operator fun div(k: Double) = MapXYPoint(x / k, y / k)
    operator fun div(k: Int) = MapXYPoint(x / k, y / k)
    /**
     * A progress of 0 returns the receiver's position and 1 the destination; values outside [0, 1]
     * extrapolate.
     */
    fun interpolate(destination: MapXYPoint, progress: Double): MapXYPoint {
        return MapXYPoint(x + (destination.x - x) * progress, y + (destination.y - y) * progress)
    }
    fun asVector2() = xy.asVector2()
}
