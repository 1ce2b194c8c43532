/*
 * Drives the app by touch from the listing into a building's details, down to its developer cell,
 * then onto the developer's page and its first building card. It then checks that the
 * BuildingFragment this card opens got a "building" argument matching the first item in the
 * developer list's adapter, by id and labels. Pauses and awaits between touches let loading and
 * transitions settle.
 */
package kz.fenvivik.flatfy.ui.developer

import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.building.Building
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A building touched in a developer's list opens its details with the building as listed. */
@RunWith(RobolectricTestRunner::class)
class DeveloperFragmentTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun aTouchedBuildingOpensWithItsOwnLabels() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.await("Orbita Park") { app.findText("Orbita Park") }
        app.touch(app.view<RecyclerView>(R.id.rvMainListingBuildings).getChildAt(0).findViewById<View>(R.id.pagerBuildingItemRenders)!!)
        // This first details screen is kept so that the second one can be told apart from it by
        // identity later.
        val details = app.awaitFragment<BuildingFragment>()
        app.pause(500)
        val pictures = app.view<View>(R.id.pagerBuildingRenders)
        app.drag(pictures, -pictures.height.toFloat())
        val scroll = app.view<View>(R.id.scrollBuildingDetails)
        // At most 30 half-height drags, each only while the details can still scroll down, bring
        // the developer cell into reach.
        repeat(30) { if (scroll.canScrollVertically(1)) app.drag(scroll, -scroll.height / 2f) }
        app.pause(500)
        app.touch(app.view<View>(R.id.cellBuildingDetailsDeveloper))
        app.awaitFragment<DeveloperFragment>()

        val list = app.view<RecyclerView>(R.id.rvDeveloperBuildings)
        // The await returns the first adapter item once the list has data.
        val building = app.await("developer's buildings") { (list.adapter as AdapterBuildingsBig).currentList.firstOrNull() }
        app.pause(600)
        // The developer's header is dragged up, out of the way of the first card's pictures.
        app.drag(app.view(R.id.tvDeveloperStats), -400f)
        app.pause(600)
        // The card's pictures are awaited until they are actually shown, after the header drag.
        app.touch(app.await("first card") { list.getChildAt(0)?.findViewById<View>(R.id.pagerBuildingItemRenders)?.takeIf { it.isShown } })
        // The earlier details fragment is excluded, and only a resumed one counts.
        val opened = app.await("its details") { app.fragments().filterIsInstance<BuildingFragment>().firstOrNull { it !== details && it.isResumed } }
        val passed = BundleCompat.getParcelable(opened.requireArguments(), "building", Building::class.java)!!
        assertEquals(building.id, passed.id)
        assertEquals(building.labels, passed.labels)
    }
}
