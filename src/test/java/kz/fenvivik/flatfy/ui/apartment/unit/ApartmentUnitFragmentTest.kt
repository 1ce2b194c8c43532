/*
 * Checks that the unit screen shows unit data fetched from the backend whether it is reached by
 * tapping through a building's lists, by a deep_link_extras intent, or by its own share link.
 * openFirstRow taps the first row of a list once it is drawn. awaitUnit3001 waits for unit 3001's
 * price and living area inside the unit's own view. The share test reads the short link out of the
 * chooser and opens it as a VIEW intent.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.apartment.ApartmentId
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The unit screen shows the unit's price and attributes from the backend, however it is opened.
 */
@RunWith(RobolectricTestRunner::class)
class ApartmentUnitFragmentTest {

    @get:Rule
    val host = AppHost()

    /** Opens the first row of the list [listId], a user's pause after the screen came. */
    private fun openFirstRow(listId: Int) {
        // findViewHolderForAdapterPosition stays null until the row is laid out, and the row must
        // also be shown. The message names the list by its resource entry name.
        val row = host.await("a row of ${host.activity.resources.getResourceEntryName(listId)}") {
            host.activity.findViewById<RecyclerView>(listId)?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown }
        }
        // A user's pause between the screen coming and the tap, so the click is not dropped by the
        // router.
        host.pause(500)
        host.click(row)
    }

    /** Unit 3001 of Orbita Park: 24 500 000, a 38.5 m² layout with 18 m² of living area. */
    private fun awaitUnit3001() {
        // Texts are searched within the unit's view only, so the same price elsewhere on screen
        // does not count.
        val unit = host.awaitFragment<ApartmentUnitFragment>().requireView()
        host.await("the unit's price") { host.findText("24 500 000 ₸", unit) }
        host.await("the unit's attributes") { host.findText("18.0 m²", unit) }
    }

    @Test
    fun unitFromABuildingsApartmentsListShowsItsData() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        // The first layout group, then the first apartment within it: that path is expected to
        // land on unit 3001.
        openFirstRow(R.id.rvBuildingDetailsLayoutGroups)
        openFirstRow(R.id.rvBuildingDetailsApartments)
        awaitUnit3001()
    }

    @Test
    fun unitDeepLinkShowsItsData() {
        host.start()
        host.onboard()
        // A tapped notification's link comes in the intent's deep_link_extras.
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/unit/3001"))
        awaitUnit3001()
    }

    @Test
    fun sharedUnitLinkOpensThatUnit() {
        host.start()
        host.onboard()
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/unit/3006"))
        val unit = host.awaitFragment<ApartmentUnitFragment>()
        // The view is null until the fragment creates it, and the button must be shown before the
        // touch.
        host.touch(host.await("Share") { unit.view?.findViewById<View>(R.id.btnApartmentDetailsShare)?.takeIf { it.isShown } })

        val chooser = host.await("share sheet") { shadowOf(host.activity).nextStartedActivity }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("https://jalvomex\\.page\\.link/\\w+").find(text)!!.value

        // A user's pause: the main router drops a command within half a second of the last one.
        host.pause(600)
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // Any resumed unit fragment whose apartment_id argument has id 3006 satisfies the wait.
        // getParcelable with a class argument is the typed API level 33 form.
        val shared = host.await("unit 3006") {
            host.fragments().filterIsInstance<ApartmentUnitFragment>().firstOrNull {
                it.isResumed && it.requireArguments().getParcelable("apartment_id", ApartmentId::class.java)?.id == 3006
            }
        }
        host.await("the unit's price") { host.findText("78 000 000 ₸", shared.requireView()) }
    }
}
