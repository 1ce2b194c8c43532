/*
 * Checks that each pair of conversions, world, mercator and viewport, reads a position back to the
 * same longitude and latitude. It also pins the numbers of the world frame: 512 units a side at
 * scale 1, the origin at the middle, and the viewport scaling with its argument. It checks that
 * the viewport wraps longitude and clamps latitude.
 */
package ua.obnodex.turfkmp.projection

import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obnodex.turfkmp.geojson.geometry.LngLat

class ProjectionTest {

    private val kyiv = LngLat(lat = 50.45, lng = 30.52)

    /**
     * Longitude and latitude are compared separately, each to within 1e-9 degrees.
     */
    private fun assertLngLat(expected: LngLat, actual: LngLat) {
        assertEquals(expected.lng.value, actual.lng.value, 1e-9)
        assertEquals(expected.lat.value, actual.lat.value, 1e-9)
    }

    @Test
    fun `world, mercator and viewport coordinates read back as the same position`() {
        assertLngLat(kyiv, kyiv.toWorldXY().worldToLngLat())
        assertLngLat(kyiv, kyiv.toXY().toLngLat())
        assertLngLat(kyiv, kyiv.toViewportXY(1024.0).toLngLat(1024.0))
    }

    @Test
    fun `the world is 512 units a side at scale 1, with null island at its middle`() {
        val origin = LngLat(lat = 0.0, lng = 0.0)
        assertEquals(listOf(256.0, 256.0), origin.toWorldXY().xy.toList())
        // Scale 2 doubles the world to 1024 a side, so the origin moves from 256 to 512 on both
        // axes.
        assertEquals(listOf(512.0, 512.0), origin.toViewportXY(2.0).xy.toList())
        // Longitude 180 is the right edge of a 1024-unit world.
        assertEquals(1024.0, LngLat(lat = 0.0, lng = 180.0).toViewportXY(2.0).x, 1e-9)
    }

    @Test
    fun `viewport wraps a longitude past 180 and clamps latitude to the mercator limit`() {
        // 190 and −170 name the same meridian, so after wrapping both the x and the y must match.
        assertEquals(
            LngLat(lat = 10.0, lng = -170.0).toViewportXY(1.0).xy.toList(),
            LngLat(lat = 10.0, lng = 190.0).toViewportXY(1.0).xy.toList(),
        )
        // The test expects latitude 89 to project to exactly the same y as MAX_VALID_LATITUDE, so
        // it takes 89 to lie past that limit and be clamped to it.
        assertEquals(
            LngLat(lat = LngLat.MAX_VALID_LATITUDE.value, lng = 0.0).toViewportXY(1.0).y,
            LngLat(lat = 89.0, lng = 0.0).toViewportXY(1.0).y,
            0.0,
        )
    }
}
