package com.jalvomex.sdk.map

/**
 * Represents a point on the map.
 *
 * Provides methods to interpolate between points for animations.
 *
 * @param x The x-coordinate
 * @param y The y-coordinate
 */
data class MapPoint(
    val x: Double,
    val y: Double
) {
    companion object {
        /**
         * Linearly interpolates between two points.
         *
         * @param origin The starting point
         * @param destination The ending point
         * @param progress The interpolation progress (0.0 to 1.0)
         * @return The interpolated point
         */
        fun interpolate(origin: MapPoint, destination: MapPoint, progress: Double): MapPoint {
            // Progress is not clamped, so values outside 0.0..1.0 extrapolate beyond the two
            // points. For example, from (0, 0) to (10, 20) at 0.25 the result is (2.5, 5.0).
            return MapPoint(
                x = origin.x + ((destination.x - origin.x) * progress),
                y = origin.y + ((progress * (destination.y - origin.y)))
            )
        }
    }
}
