/*
 * Feeds lng,lat rings to Polylabel.computePolylabelResult and checks the point it returns. It
 * expects x and y, and a distance that is the radius of the largest circle inside the polygon
 * around that point. A U shape has a known best radius and two equal best spots. A ring with no
 * area must give its first corner and a distance of 0.
 */
package ua.obnodex.turfkmp.polylabel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.obnodex.turfkmp.geojson.geometry.LngLat

class PolylabelTest {

    private fun ring(vararg lngLats: Double) = lngLats.toList().chunked(2) { LngLat(lat = it[1], lng = it[0]) }

    @Test
    fun `label of a U-shaped polygon lies in the polygon, not at its centroid in the notch`() {
        // Bars 3 wide around a notch from x 3 to 7 and y 3 up; the widest spots are the two lower
        // corners, where the circle touches both outer sides and the notch's corner.
        val u = ring(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 7.0, 10.0, 7.0, 3.0, 3.0, 3.0, 3.0, 10.0, 0.0, 10.0, 0.0, 0.0)

        // precision bounds how far the found distance may fall short of the best one; the
        // assertions' 0.001 tolerance matches it.
        val result = Polylabel.computePolylabelResult(listOf(u), precision = 0.001)

        // The circle's centre is at (r, r) and it touches x=0 and y=0; touching the notch corner
        // (3,3) needs √2·(3−r) = r, so r = 3√2/(1+√2), about 1.757.
        val best = 3 * Math.sqrt(2.0) / (1 + Math.sqrt(2.0))
        assertEquals(best, result.distance, 0.001)
        // The best centre sits at height r in either lower corner, so y equals the distance; y
        // gets a looser tolerance than the distance.
        assertEquals(best, result.y, 0.05)
        // Either lower corner passes; what is ruled out is an x inside the notch, between 3 and 7.
        assertTrue(result.x < 3 || result.x > 7)
    }

    @Test
    fun `a ring without area is labelled at its corner`() {
        val flat = ring(1.0, 2.0, 5.0, 2.0, 1.0, 2.0)

        // Every point lies on y = 2, so the ring encloses nothing; the test expects its first
        // position (1, 2) with distance 0.
        val result = Polylabel.computePolylabelResult(listOf(flat))

        assertEquals(listOf(1.0, 2.0), result.coordinates)
        assertEquals(0.0, result.distance, 0.0)
    }
}
