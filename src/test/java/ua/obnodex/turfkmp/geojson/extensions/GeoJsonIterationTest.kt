/*
 * Builds a square polygon with a triangular hole, and a collection of a point and a multipoint,
 * from flat lng,lat lists. Each is folded through reduceCoordinates, and the tests check the order
 * of the positions and the indices each LngLatIteration carries. The last test builds a BBox from
 * loose points and checks its corners and its inclusive edges.
 */
package ua.obnodex.turfkmp.geojson.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.bbox.BBox
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon
import ua.obnodex.turfkmp.geojson.geometry.LngLat

class GeoJsonIterationTest {

    /**
     * Reads its arguments in pairs as longitude then latitude; an odd count leaves a last chunk of
     * one, and it[1] then throws.
     */
    private fun ring(vararg lngLats: Double) = lngLats.toList().chunked(2) { LngLat(lat = it[1], lng = it[0]) }

    /**
     * Both rings are closed: the outer square has 5 positions with the first repeated at the end,
     * and the triangle hole has 4.
     */
    private val polygon = GeoJsonPolygon(
        outer = ring(0.0, 0.0, 4.0, 0.0, 4.0, 4.0, 0.0, 4.0, 0.0, 0.0),
        inners = listOf(ring(1.0, 1.0, 2.0, 1.0, 2.0, 2.0, 1.0, 1.0)),
    )

    @Test
    fun `coordinates of a polygon are collected ring by ring`() {
        // The fold returns the same mutable list at each step, so the result holds every position
        // in visiting order.
        val all = GeoJsonFeature(polygon).reduceCoordinates(mutableListOf<LngLatIteration>()) { list, it ->
            list += it
            list
        }

        assertEquals(listOf(0.0, 4.0, 4.0, 0.0, 0.0, 1.0, 2.0, 2.0, 1.0), all.map { it.lngLat.lng.value })
        assertEquals(listOf(0.0, 0.0, 4.0, 4.0, 0.0, 1.0, 1.0, 2.0, 1.0), all.map { it.lngLat.lat.value })
        // geometryIndex counts rings, 0 for the outer and 1 for the hole, while coordIndex runs on
        // across both rings from 0 to 8 without restarting.
        assertEquals(listOf(0, 0, 0, 0, 0, 1, 1, 1, 1), all.map { it.geometryIndex })
        assertEquals((0..8).toList(), all.map { it.coordIndex })

        // excludeWrapCoord skips each ring's closing repeat: 9 positions minus 2 closers gives 7.
        val withoutClosers = GeoJsonFeature(polygon).reduceCoordinates(0, excludeWrapCoord = true) { count, _ -> count + 1 }
        assertEquals(7, withoutClosers)
    }

    @Test
    fun `members of a geometry collection are walked one after another`() {
        val collection = GeoJsonGeometryCollection(
            listOf(
                GeoJsonPoint(LngLat(lat = 1.0, lng = 2.0)),
                GeoJsonMultiPoint(ring(3.0, 4.0, 5.0, 6.0)),
            )
        )

        val all = GeoJsonFeature(collection).reduceCoordinates(mutableListOf<LngLatIteration>()) { list, it ->
            list += it
            list
        }

        // The point gives one position and the multipoint gives two, in member order: longitudes
        // 2, then 3 and 5.
        assertEquals(listOf(2.0, 3.0, 5.0), all.map { it.lngLat.lng.value })
        // multiFeatureIndex is the member's place in the collection, so both multipoint positions
        // carry 1.
        assertEquals(listOf(0, 0, 1), all.map { it.multiFeatureIndex })
    }

    @Test
    fun `bounding box of points has their extremes as corners and holds its edges`() {
        // As lng,lat the points are (1,5), (3,2) and (2,4), so the smallest lng and lat are 1 and
        // 2, and the largest are 3 and 5.
        val box = BBox.create(ring(1.0, 5.0, 3.0, 2.0, 2.0, 4.0))

        assertEquals(listOf(1.0, 2.0), listOf(box.southWest.lng.value, box.southWest.lat.value))
        assertEquals(listOf(3.0, 5.0), listOf(box.northEast.lng.value, box.northEast.lat.value))
        // Longitude 1, latitude 5 lies on the west and north edges and still counts as inside.
        assertEquals(true, box.contains(LngLat(lat = 5.0, lng = 1.0)))
        // Longitude 3.5 is past the east edge at 3, so the point is outside even though its
        // latitude is on the north edge.
        assertEquals(false, box.contains(LngLat(lat = 5.0.asDegrees(), lng = 3.5.asDegrees())))
    }
}
