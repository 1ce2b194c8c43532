/*
 * Opens the first listing card by touching its picture pager, checks that the building's Back
 * button and all its ancestors are shown and not fully transparent, then touches Back and waits
 * for a resumed MainFragment. Touches are used instead of clicks so that a hidden or covered Back
 * fails as it would for a finger.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An opened building draws its floating Back over the pictures, and a touch on it closes the building. */
@RunWith(RobolectricTestRunner::class)
class BuildingBackTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun theDrawnBackClosesTheBuilding() {
        host.start()
        host.onboard()
        host.touch(host.await("Listing") { host.findText("Listing") })
        host.await("Orbita Park") { host.findText("Orbita Park") }
        // Its first card's picture, with the name over it.
        host.touch(host.view<RecyclerView>(R.id.rvMainListingBuildings).getChildAt(0).findViewById<View>(R.id.pagerBuildingItemRenders)!!)
        val back = host.view<View>(R.id.btnBuildingDetailsBack)
        host.pause(500)
        // Drawn: neither it nor a parent is hidden or wholly transparent.
        assertTrue(generateSequence(back) { it.parent as? View }.all { it.isShown && it.alpha > 0f })
        host.touch(back)
        // Requiring isResumed waits until the main screen is active again, not merely present.
        host.await("main screen") { (host.screen as? MainFragment)?.takeIf { it.isResumed } }
    }
}
