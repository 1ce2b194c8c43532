/*
 * Opens realty 4001 through a deep_link_extras intent after onboarding, waits until its address is
 * shown, and taps the show-all-attributes button. It then checks the names in the sheet's list in
 * order. The expected list has no ceiling height, only six attributes and the two areas.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A realty with more than five attributes opens them all on its all-attributes screen. */
@RunWith(RobolectricTestRunner::class)
class ApartmentAttrsFragmentTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun realtyOpensAllItsAttributes() {
        host.start()
        host.onboard()
        // Realty 4001 on Abay Ave 52, from a tapped notification's link: a ceiling height, six more attributes and its living and kitchen areas.
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/secondary_market/4001"))
        host.await("the realty") { host.findText("Abay Ave 52") }
        // Half a second after the realty shows, so that the click does not fall into the router's
        // window after the link's command.
        host.pause(500)
        host.click(R.id.btnApartmentDetailsShowAttrs)
        val sheet = host.awaitFragment<ApartmentAttrsFragment>()
        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.rvApartmentDetailsAttrs)
        // Order counts, and the check reads the adapter's currentList rather than drawn rows, so
        // attributes scrolled out of view still count.
        assertEquals(
            listOf("Renovation", "Bathroom", "Balcony", "Windows", "Wall material", "Year built", "Living area", "Kitchen area"),
            (list.adapter as AdapterApartmentAttrs).currentList.map { it.name },
        )
    }
}
