/*
 * Opens Orbita Park's directions and reads the Uri of the next activity the app starts, as
 * Robolectric's shadow records it, checking the building's coordinates in two of its query
 * parameters.
 */
package kz.fenvivik.flatfy.ui.building

import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A building's Directions open the maps app with a route to the building's coordinates. */
@RunWith(RobolectricTestRunner::class)
class BuildingDirectionsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun directionsLeadToTheBuildingsCoordinates() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        host.click(R.id.btnBuildingDetailsMapDirections)
        // nextStartedActivity stays null until the app starts an activity; data is that Intent's
        // Uri.
        val maps = host.await("the maps app") { shadowOf(host.activity).nextStartedActivity }.data!!
        // The two parameters write the same latitude and longitude differently, destination with a
        // space before the comma.
        assertEquals("43.2 , 76.895", maps.getQueryParameter("destination"))
        assertEquals("43.2, 76.895", maps.getQueryParameter("query"))
    }
}
