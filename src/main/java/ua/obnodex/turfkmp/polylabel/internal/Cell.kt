/*
 * Scores candidate squares for a label-point search. Each Cell measures, once at construction, how
 * far its center lies inside the polygon and the best distance any point in it could reach, and
 * its ordering lets a priority queue pull the most promising cell first. pointToPolygonDistance
 * walks every ring in a single pass, tracking the inside state and the nearest edge together.
 */
package ua.obnodex.turfkmp.polylabel.internal

import kotlin.math.sqrt
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * A square cell of the search: [x], [y] is its center and [half] half its side, in the polygon's
 * lng/lat units. [distance] is the signed distance from the center to the nearest edge of any
 * ring (negative outside the polygon), and [max] the most any point of the cell can reach.
 */
internal class Cell(
    val x: Double,
    val y: Double,
    val half: Double,
    polygon: List<List<LngLatDefinable>>,
) : Comparable<Cell> {

    /**
     * Computed eagerly, so creating a Cell costs one pass over every edge of every ring.
     */
    val distance: Double = pointToPolygonDistance(x, y, polygon)

    /**
     * The farthest point of a square from its center is a corner, half·√2 away, so no point in the
     * cell can beat distance by more than that. With half = 1 and distance = 2, max is about
     * 3.414.
     */
    val max: Double = distance + half * sqrt(2.0)

    /**
     * The cell with the greater [max] comes first, so a queue of cells hands out the most promising
     * one.
     */
    override fun compareTo(other: Cell): Int = other.max.compareTo(max)

    private companion object {
        fun pointToPolygonDistance(x: Double, y: Double, polygon: List<List<LngLatDefinable>>): Double {
            var inside = false
            var minDistanceSquared = Double.POSITIVE_INFINITY
            polygon.forEach { ring ->
                var j = ring.size - 1
                // j starts at the last vertex, so the first edge joins the last point to the
                // first. A ring that repeats its first point just adds a zero-length edge, which
                // segmentDistanceSquared handles.
                for (i in ring.indices) {
                    val ax = ring[i].lng.value
                    val ay = ring[i].lat.value
                    val bx = ring[j].lng.value
                    val by = ring[j].lat.value
                    // Even-odd rule: each edge crossed by a ray to the east flips the state, so a
                    // point in a hole counts as outside.
                    if ((ay > y) != (by > y) && x < (bx - ax) * (y - ay) / (by - ay) + ax) {
                        // The straddle test before && ensures ay and by differ whenever the
                        // crossing x is computed, so that division never hits zero.
                        inside = !inside
                    }
                    // Edges of every ring count, holes included, so the distance is clearance from
                    // the nearest boundary of any kind.
                    minDistanceSquared = minOf(minDistanceSquared, segmentDistanceSquared(x, y, ax, ay, bx, by))
                    j = i
                }
            }
            // An empty polygon has no edges, so the result is negative infinity and the point
            // counts as outside.
            return (if (inside) 1 else -1) * sqrt(minDistanceSquared)
        }

        fun segmentDistanceSquared(px: Double, py: Double, ax: Double, ay: Double, bx: Double, by: Double): Double {
            var x = ax
            var y = ay
            val dx = bx - ax
            val dy = by - ay
            // A zero-length segment skips the projection and measures to its single point, which
            // avoids dividing by zero.
            if (dx != 0.0 || dy != 0.0) {
                // Projects the point onto the segment, clamped to its ends.
                val t = ((px - ax) * dx + (py - ay) * dy) / (dx * dx + dy * dy)
                // t ≤ 0 keeps a, t > 1 takes b, and anything between interpolates. For a=(0,0),
                // b=(2,0), p=(1,5): t=0.5, the nearest point is (1,0), and the squared distance is
                // 25.
                if (t > 1) {
                    x = bx
                    y = by
                } else if (t > 0) {
                    x += dx * t
                    y += dy * t
                }
            }
            // The result stays squared so comparisons need no root; pointToPolygonDistance takes a
            // single square root at the end.
            return (px - x) * (px - x) + (py - y) * (py - y)
        }
    }
}
