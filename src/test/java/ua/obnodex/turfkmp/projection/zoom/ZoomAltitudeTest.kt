/*
 * Converts a zoom to a camera altitude with ZoomAltitude.zoomToAltitude and back with
 * altitudeToZoom, using the same other arguments both ways. At zoom 0 on the equator it checks the
 * altitude against a value worked out by hand. It also expects zooms past MAX_ZOOM to give
 * MAX_ZOOM's altitude.
 */
package ua.obnodex.turfkmp.projection.zoom

import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obnodex.turfkmp.core.asDegrees

class ZoomAltitudeTest {

    @Test
    fun `altitude of a zoom converts back to that zoom`() {
        val altitude = ZoomAltitude.zoomToAltitude(14.5, 50.45.asDegrees(), 30.0.asDegrees(), 1920.0)

        // The round trip must give back 14.5 to within 1e-9.
        assertEquals(14.5, ZoomAltitude.altitudeToZoom(altitude, 50.45.asDegrees(), 30.0.asDegrees(), 1920.0), 1e-9)
    }

    @Test
    fun `altitude is half the visible ground over the tangent of half the field of view`() {
        // At zoom 0 on the equator a pixel is 2π·6378137/512 m; the default field of view has
        // tan(fov / 2) = 1/3.
        val metersPerPixel = 2 * Math.PI * 6378137.0 / 512

        val altitude = ZoomAltitude.zoomToAltitude(0.0, 0.0.asDegrees(), 0.0.asDegrees(), 600.0)

        // Half of 600 pixels is 300; 78271.52 × 300 × 3 ≈ 70 444 366 m.
        assertEquals(metersPerPixel * 600 / 2 * 3, altitude, 1e-3)
        // The test expects zoom 30 to give exactly MAX_ZOOM's altitude, so larger zooms are
        // treated as MAX_ZOOM.
        assertEquals(
            ZoomAltitude.zoomToAltitude(MAX_ZOOM, 0.0.asDegrees(), 0.0.asDegrees(), 600.0),
            ZoomAltitude.zoomToAltitude(30.0, 0.0.asDegrees(), 0.0.asDegrees(), 600.0),
            0.0,
        )
    }
}
