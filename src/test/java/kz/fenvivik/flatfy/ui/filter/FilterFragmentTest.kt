package kz.fenvivik.flatfy.ui.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.POINT_PROJECT_FILL
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Listing → filters → building class Economy → Apply: the sheet closes and the listing and the map
 * are filtered, also after a garbage collection.
 */
@RunWith(RobolectricTestRunner::class)
class FilterFragmentTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun applyingFilterClosesSheetAndFiltersListingAndMap() {
        app.start()
        app.onboard()
        app.click(app.view<View>(R.id.btnMainListing))
        // The listing's tabs are built anew when the filter changes, so its list is looked up each time.
        fun names() = (app.view<RecyclerView>(R.id.rvMainListingBuildings).adapter as AdapterBuildingsBig).currentList.map { it.name }
        app.awaitTrue("listing") { "Orbita Park" in names() }

        app.pause(600)
        app.click(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.click(app.view<View>(R.id.cellFilterBuildingClass))
        app.click("Economy", R.id.containerFilterExternalOptions)
        app.click(app.view<View>(R.id.btnFilterExternalApply))
        app.awaitTrue("class sheet closed") { app.activity.findViewById<View>(R.id.btnFilterExternalApply) == null }
        app.pause(600)
        // Nothing the map still needs may be lost to a collection.
        System.gc()
        app.click(app.view<View>(R.id.btnFilterApply))

        // Economy (class 1) in Almaty, from the backend stand-in's data.
        app.awaitTrue("filtered listing") { names() == listOf("Auezov Garden", "Green Quarter") }
        assertTrue("filter sheet still there", app.activity.findViewById<View>(R.id.btnFilterApply) == null)

        app.pause(600)
        app.click(app.view<View>(R.id.btnMainMap))
        app.awaitTrue("filtered map") { app.shownOnMap(POINT_PROJECT_FILL, "buildingId") == setOf(1004, 1008) }
    }
}
