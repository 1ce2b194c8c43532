/*
 * Opens secondary-market realty 4001 by deep link and scrolls its details with short finger drags
 * until a given view sits above the lead bar. The test then touches that view. openRealty brings
 * the realty up, and reach does the scrolling. The tests expect the map screen from the
 * show-on-map button and the description screen from every shown child of the description card.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.description.DescriptionFragment
import kz.fenvivik.flatfy.ui.map.MapObjectFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location and description of a realty's details, scrolled to by a finger, take a touch. */
@RunWith(RobolectricTestRunner::class)
class RealtyMiddleTest {

    @get:Rule
    val host = AppHost()

    /** Realty 4001 on Abay Ave 52, from a tapped notification's link, with its pictures dragged up. */
    private fun openRealty() {
        // A user's pause first: the main router takes one command each half second.
        host.pause(600)
        // The link rides in the deep_link_extras extra, as it does from a tapped notification.
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/secondary_market/4001"))
        host.await("the realty") { host.findText("Abay Ave 52") }
        host.pause(1000)
        val pictures = host.view<View>(R.id.pagerApartmentImages)
        // An upward drag by the pager's full height moves the pictures out of the way before the
        // details are scrolled.
        host.drag(pictures, -pictures.height.toFloat())
        host.pause(1000)
    }

    /** The view [id], dragged by a finger up to just above the lead bar. */
    private fun reach(id: Int): View {
        val target = host.view<View>(id)
        val scroll = host.view<View>(R.id.scrollApartmentDetails)
        val bar = host.view<View>(R.id.containerApartmentDetailsLeadButtons)
        // One array serves both lookups, so the target's bottom is computed before the bar's
        // position overwrites it.
        val at = IntArray(2)
        repeat(30) {
            target.getLocationInWindow(at)
            val bottom = at[1] + target.height
            bar.getLocationInWindow(at)
            // Stops once the target's bottom is at or above the bar's top. For example, a target
            // at y 900 and 48 high ends at 948; against a bar at 920, one 60 px drag brings it to
            // 888, which returns. After 30 tries the target is returned anyway, and the touch
            // decides.
            if (bottom <= at[1]) return target
            host.drag(scroll, -60f)
            host.pause(300)
        }
        return target
    }

    @Test
    fun showOnMapOpensTheRealtyOnTheMap() {
        host.start()
        host.onboard()
        openRealty()
        host.touch(reach(R.id.btnBuildingDetailsOpenSnapshot))
        host.awaitFragment<MapObjectFragment>()
    }

    @Test
    fun everyButtonOfTheDescriptionOpensIt() {
        host.start()
        host.onboard()
        openRealty()
        // The card is the description text's parent. Only the children shown at this moment are
        // collected, the text itself included.
        val card = reach(R.id.tvApartmentDetailsDescription).parent as ViewGroup
        val shown = (0 until card.childCount).map(card::getChildAt).filter { it.isShown }.map { it.id }
        for (id in shown) {
            // Each id starts over with openRealty, since the previous touch left the description
            // screen open.
            openRealty()
            host.touch(reach(id))
            host.awaitFragment<DescriptionFragment>()
        }
    }
}
