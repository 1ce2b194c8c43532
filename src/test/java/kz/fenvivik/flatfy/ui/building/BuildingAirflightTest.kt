/*
 * Opens Orbita Park from the listing, waits until its air-flight button is shown, clicks it and
 * checks the URL the opened AirFlightFragment's WebView loaded last. The expected URL is built
 * from host.server.url, so the check holds wherever the server listens.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View
import android.webkit.WebView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.building.airflight.AirFlightFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Orbita Park has an air-flight in the backend's data: its building screen offers it and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BuildingAirflightTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun buildingWithAnAirflightOpensIt() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        val airflightButton = host.await("the air-flight button") {
            host.activity.findViewById<View>(R.id.btnBuildingDetailsAirFlight)?.takeIf { it.isShown }
        }
        // Lets the building screen settle before the click.
        host.pause(500)
        host.click(airflightButton)
        val airflight = host.awaitFragment<AirFlightFragment>()
        // The fragment's root view is itself the WebView; Robolectric's shadow records the last
        // URL it loaded, here the video with Orbita Park's id, 1001.
        assertEquals("${host.server.url}/media/airflights/1001.mp4", shadowOf(airflight.requireView() as WebView).lastLoadedUrl)
    }
}
