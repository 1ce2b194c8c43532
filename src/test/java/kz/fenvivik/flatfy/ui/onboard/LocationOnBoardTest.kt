/*
 * Checks the location step against a faked device position. Both location permissions are granted
 * and the GPS provider's last known location is set before the app starts. After onboarding
 * without a picked city and a tap on the main listing button, the listing's search field must show
 * the name of the deepest area the stub store finds at that same point.
 */
package kz.fenvivik.flatfy.ui.onboard

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The location step: Allow, with the permission granted, takes the city found at the device's location. */
@RunWith(RobolectricTestRunner::class)
class LocationOnBoardTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun allowTakesTheCityFoundAtTheDeviceLocation() {
        val application = RuntimeEnvironment.getApplication()
        // Granted before the app starts, so Allow meets no permission request.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val almaty = Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 76.92
            latitude = 43.22
        }
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, almaty)
        app.start()
        // Passing city = null leaves the city unpicked, so it has to come from the location.
        app.onboard(city = null)

        app.click(app.activity.findViewById<View>(R.id.btnMainListing)!!)
        // Uses the same longitude-then-latitude order as the faked location. The expected name
        // comes from the store rather than a literal, so it follows the seeded data.
        val found = app.server.store.deepestAt(76.92, 43.22)!!.name
        app.awaitTrue("the listing's city") { app.view<TextView>(R.id.tvListingSearch).text.toString() == found }
    }
}
