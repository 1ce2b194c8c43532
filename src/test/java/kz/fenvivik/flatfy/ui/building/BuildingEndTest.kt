/*
 * Opens the first listing building by a touch, drags its picture pager up, drags the details
 * scroll view until it can scroll no further, and touches the developer cell, expecting
 * DeveloperFragment. Because the steps are touches and drags, the cell only opens the developer if
 * it ends up inside the window and above the lead bar.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.developer.DeveloperFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The end of a building's details, scrolled to by a finger, lies above the lead bar and takes a touch. */
@RunWith(RobolectricTestRunner::class)
class BuildingEndTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun developerCellAtTheEndOpensTheDeveloper() {
        host.start()
        host.onboard()
        host.touch(host.await("Listing") { host.findText("Listing") })
        host.await("Orbita Park") { host.findText("Orbita Park") }
        // Its first card's picture, with the name over it.
        host.touch(host.view<RecyclerView>(R.id.rvMainListingBuildings).getChildAt(0).findViewById<View>(R.id.pagerBuildingItemRenders)!!)
        // The developer cell is the details' last row.
        val developer = host.view<View>(R.id.cellBuildingDetailsDeveloper)
        host.pause(500)
        // The pictures are dragged up first: at 320x470 they leave the details' middle below the window.
        val pictures = host.view<View>(R.id.pagerBuildingRenders)
        // A negative distance drags upward, here by the pager's whole height.
        host.drag(pictures, -pictures.height.toFloat())
        val scroll = host.view<View>(R.id.scrollBuildingDetails)
        // Each drag covers half the scroll view's height; canScrollVertically(1) skips further
        // drags once the bottom is reached, and 30 passes bound the loop.
        repeat(30) { if (scroll.canScrollVertically(1)) host.drag(scroll, -scroll.height / 2f) }
        host.pause(500)
        // The cell looked up before the drags is touched at its new, scrolled position.
        host.touch(developer)
        host.awaitFragment<DeveloperFragment>()
    }
}
