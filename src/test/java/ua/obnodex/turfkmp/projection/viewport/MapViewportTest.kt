/*
 * Builds a 1080×1920 MapViewport at a fixed centre, with pitch and bearing in degrees and zoom 15
 * by default, and projects positions to screen pixels. The tests check where the centre lands and
 * how offsets scale with zoom. They check which way north and east go, how bearing turns the map
 * and how pitch shrinks distant ground. They also check how an altitude lifts a point on screen.
 */
package ua.obnodex.turfkmp.projection.viewport

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat
import ua.obnodex.turfkmp.geojson.geometry.LngLatAlt
import ua.obnodex.turfkmp.projection.toWorldXY

class MapViewportTest {

    private val center = LngLat(lat = 50.45, lng = 30.52)

    private fun viewport(pitch: Double, bearing: Double, zoom: Double = 15.0) = MapViewport(
        width = 1080.0,
        height = 1920.0,
        center = center,
        pitch = pitch.asDegrees(),
        bearing = bearing.asDegrees(),
        zoom = zoom,
    )

    @Test
    fun `a flat north-up map puts the center mid-screen, east to the right and north up, at world scale`() {
        val viewport = viewport(pitch = 0.0, bearing = 0.0)
        val east = LngLat(lat = 50.45, lng = 30.521)
        val north = LngLat(lat = 50.451, lng = 30.52)

        val centerPixel = viewport.project(center)
        val eastPixel = viewport.project(east)
        val northPixel = viewport.project(north)

        // The centre lands mid-screen: 1080/2 = 540 and 1920/2 = 960.
        assertEquals(540.0, centerPixel.x, 1e-6)
        assertEquals(960.0, centerPixel.y, 1e-6)
        val worldUnitsEast = east.toWorldXY().x - center.toWorldXY().x
        // With no pitch or bearing, a pixel offset is the world-unit offset times 2^zoom, which is
        // 32768 at zoom 15.
        assertEquals(540.0 + worldUnitsEast * Math.pow(2.0, 15.0), eastPixel.x, 1e-6)
        // The east point has the centre's latitude, so only x moves.
        assertEquals(960.0, eastPixel.y, 1e-6)
        // Screen y grows downward, so a point to the north has a smaller y.
        assertTrue(northPixel.y < 960.0)
    }

    @Test
    fun `bearing turns east to the top and pitch tilts the north away from the camera`() {
        val east = LngLat(lat = 50.45, lng = 30.521)
        val north = LngLat(lat = 50.4505, lng = 30.52)
        val south = LngLat(lat = 50.4495, lng = 30.52)

        val eastFacing = viewport(pitch = 0.0, bearing = 90.0).project(east)
        // At bearing 90 the east point goes straight up from the centre: x stays 540 and y drops
        // below 960.
        assertEquals(540.0, eastFacing.x, 1e-6)
        assertTrue(eastFacing.y < 960.0)

        val tilted = viewport(pitch = 60.0, bearing = 0.0)
        val northOffset = 960.0 - tilted.project(north).y
        val southOffset = tilted.project(south).y - 960.0
        assertTrue(northOffset > 0 && southOffset > 0)
        // The north and south points are the same distance from the centre (0.0005° of latitude
        // each). Under pitch 60 the north one, which is farther from the camera, lands closer to
        // the centre.
        assertTrue(northOffset < southOffset)
    }

    @Test
    fun `a raised point rises above its ground point by pixels that double with each zoom step, as ground distances do`() {
        fun rise(zoom: Double) = viewport(pitch = 60.0, bearing = 0.0, zoom = zoom).run {
            // The same spot 50 m up is compared with its ground point; a positive difference means
            // it is drawn higher on screen.
            project(center).y - project(LngLatAlt(lng = 30.52, lat = 50.45, alt = 50.0)).y
        }

        val rise15 = rise(15.0)
        assertTrue("rise at zoom 15: $rise15 px", rise15 > 0 && rise15 < 960.0)
        // Going from zoom 15 to 16 must double the rise, to within 5%.
        assertEquals(2.0, rise(16.0) / rise15, 0.05)
    }
}
