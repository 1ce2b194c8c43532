package kz.fenvivik.flatfy.ui.geo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.POINT_PROJECT_FILL
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A country change from the profile, as a user makes it after onboarding in Kazakhstan. */
@RunWith(RobolectricTestRunner::class)
class CountryChangeTest {

    @get:Rule
    val app = AppHost()

    // A phone's screen: the map keeps Tbilisi above the geo card's 804-px bottom padding.
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    @Test
    fun georgiaFromTheProfileLeadsThroughItsCitySelectionToTbilisisMapAndListing() {
        app.start()
        app.onboard()
        app.click(app.activity.findViewById<View>(R.id.btnMainProfile)!!)
        app.click(app.await("country row") { app.activity.findViewById<View>(R.id.btnProfileSettingsCountry)?.takeIf { it.isShown } })
        app.click("საქართველო")
        app.click("English")

        // The new country's city has to be picked: the city selection opens over the main screen.
        val cities = app.await("city selection") { app.activity.findViewById<RecyclerView>(R.id.rvCityList)?.takeIf { it.isShown } }
        app.click(app.await("Tbilisi among the cities") { app.findText("Tbilisi", cities) })

        // Without a restart, the map shows Tbilisi's buildings.
        app.pause(600)
        app.click(app.activity.findViewById<View>(R.id.btnMainMap)!!)
        app.awaitTrue("Tbilisi's buildings on the map") { app.shownOnMap(POINT_PROJECT_FILL, "buildingId") == setOf(1012) }

        app.pause(600)
        app.click(app.activity.findViewById<View>(R.id.btnMainListing)!!)
        // Vake Hills' lowest price per m² in the data is 230 000 USD / 48 m², at 2.7 GEL per USD.
        app.await("Tbilisi's buildings") { app.findText("Vake Hills") }
        app.await("lari price") { app.findText("from 12 936 ₾ / m²") }
    }

    /** Offline, the new country's city selection waits for its cities instead of crashing the app. */
    @Test
    fun georgiaWithoutNetworkKeepsItsCitySelectionOpen() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainProfile))
        app.pause(600)
        app.touch(app.reach(R.id.btnProfileSettingsCountry))
        app.touch(app.await("Georgia") { app.findText("საქართველო") })
        app.server.stop()
        app.touch(app.await("English") { app.findText("English") })

        app.view<View>(R.id.rvCityList)
        app.pause(3000)
        assertTrue(app.view<View>(R.id.loadingCity).isShown)
    }
}
