package kz.fenvivik.flatfy.ui.filter

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputLayout
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.POINT_PROJECT_FILL
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Listing → filters → building class Economy → Apply: the sheet closes and the listing and the map
 * are filtered, also after a garbage collection. Listing → filters → price: a typed price is applied,
 * also after a price too large for an Int, and an upper price with no lower one. The empty property
 * type cell's "+" opens its sheet. Listing → filters → area: a lower area with no upper one is no
 * error.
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

    /** At 320x470 (the default window) the price sheet's Apply is on screen under its scrolling content. */
    @Test
    fun aPriceTypedInThePriceSheetIsAppliedByATouchOnApply() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.pause(600)
        app.touch(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.touch(app.view<View>(R.id.cellFilterPrice))
        app.pause(600)
        app.view<EditText>(R.id.inputFilterPriceTo).setText("30000000")
        app.touch(app.view<View>(R.id.btnFilterPriceApply))

        // The sheet closes and the filter's price cell shows the range (from Almaty's cheapest project).
        app.awaitTrue("price applied") {
            app.activity.findViewById<View>(R.id.btnFilterPriceApply) == null && app.findText("13 900 000 ₸ – 30 000 000 ₸") != null
        }
    }

    /**
     * A price too large for an Int typed into "from", then "to" typed: nothing crashes, and "from"
     * typed again is still formatted and applied.
     */
    @Test
    fun aTooLargePriceTypedInThePriceSheetNeitherCrashesNorStopsLaterEdits() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.pause(600)
        app.touch(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.touch(app.view<View>(R.id.cellFilterPrice))
        app.pause(600)
        // The keyboard puts the price over its text in one piece, as its clipboard chip pastes it
        // (key by key the length limit stops at "999 999 999").
        enter(R.id.inputFilterPriceFrom, "9999999999")
        enter(R.id.inputFilterPriceTo, "30000000")
        enter(R.id.inputFilterPriceFrom, "20000000")
        assertEquals("20 000 000", app.view<EditText>(R.id.inputFilterPriceFrom).text.toString())
        app.touch(app.view<View>(R.id.btnFilterPriceApply))
        app.awaitTrue("price applied") { app.findText("20 000 000 ₸ – 30 000 000 ₸") != null }
    }

    /** "From" cleared in the price sheet (no lower bound) and "to" typed: the upper price alone is applied. */
    @Test
    fun anUpperPriceWithNoLowerPriceIsApplied() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.pause(600)
        app.touch(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.touch(app.view<View>(R.id.cellFilterPrice))
        app.pause(600)
        enter(R.id.inputFilterPriceFrom, "")
        enter(R.id.inputFilterPriceTo, "30000000")
        app.touch(app.view<View>(R.id.btnFilterPriceApply))
        app.awaitTrue("price applied") { app.findText("up to 30 000 000 ₸") != null }
    }

    /**
     * In the total area sheet "to" is cleared (no upper bound) and 50 typed in "from": the inputs
     * show no error and the slider's thumbs move to 50 and the end.
     */
    @Test
    fun aLowerAreaWithNoUpperAreaIsNoError() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.pause(600)
        app.touch(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.touch(app.reach(R.id.cellFilterAreaTotal))
        app.pause(600)
        enter(R.id.inputFilterAreaTo, "")
        enter(R.id.inputFilterAreaFrom, "50")

        val slider = app.view<RangeSlider>(R.id.sliderRangeFilterArea)
        assertEquals(listOf(50f, slider.valueTo), slider.values)
        val stroke = app.view<TextInputLayout>(R.id.layoutFilterAreaFrom).boxStrokeColor
        val error = app.activity.getColorStateList(R.color.input_stroke_error).getColorForState(intArrayOf(android.R.attr.state_focused), 0)
        assertTrue("error stroke", stroke != error)
    }

    /** Touches the input [id], then the keyboard puts [text] over its text in one piece. */
    private fun enter(id: Int, text: String) {
        val input = app.reach(id) as EditText
        app.touch(input)
        input.onCreateInputConnection(EditorInfo())!!.apply { setSelection(0, input.length()); commitText(text, 1) }
        app.idle()
    }

    /**
     * The "+" at the end of the empty property type cell (its listeners are set again on each
     * sections update) opens the property type sheet, as a touch on the cell does.
     */
    @Test
    fun aTouchOnTheEmptyPropertyTypeCellsPlusOpensItsSheet() {
        app.start()
        app.onboard()
        app.touch(app.view<View>(R.id.btnMainListing))
        app.pause(600)
        app.touch(app.view<View>(R.id.btnListingFilter))
        app.pause(600)
        app.touch((app.reach(R.id.cellFilterEstate) as FilterCellView).endButton)
        app.view<View>(R.id.btnFilterExternalApply)
    }
}
