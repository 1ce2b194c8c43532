/*
 * Opens the listing and sends touches at computed window points, or raw motion events, to check
 * what each place on the search bar, the building cards and the tabs opens. Positions come from
 * getLocationInWindow plus dp offsets scaled by the display density, so each test checks a place a
 * finger would hit. NATIVE graphics mode makes text and the heart's animation take real measured
 * sizes, so the hit areas match a device's. openListing is the shared start and ends with a
 * 3-second pause so positions are read once the list has settled.
 */
package kz.fenvivik.flatfy.ui.main.listing

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import kz.fenvivik.flatfy.ui.search.SearchFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The Listing's search bar and building cards take a finger's touches where a user puts them, with
 * text and the Lottie heart measured as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingTouchTest {

    @get:Rule
    val host = AppHost()

    private fun openListing() {
        host.start()
        host.onboard()
        host.touch(host.await("Listing") { host.findText("Listing") })
        host.await("Orbita Park") { host.findText("Orbita Park") }
        host.pause(3000)
    }

    /** The search bar is a finger's height (48dp, as the map's): a touch 24dp down in its middle opens search, at 320x470. */
    @Test
    fun aTouchInTheSearchBarsMiddleOpensSearch() {
        openListing()
        val bar = host.view<View>(R.id.cardListingSearch)
        // getLocationInWindow fills the pair with the bar's left and top in window pixels.
        val at = IntArray(2).also(bar::getLocationInWindow)
        // At density 3, 24 dp is 72 px below the bar's top, the middle of a 48 dp bar.
        host.touchAt(at[0] + bar.width / 2f, at[1] + 24 * bar.resources.displayMetrics.density)
        host.awaitFragment<SearchFragment>()
    }

    /**
     * A building card's heart is 48dp: at 320x470, with the first card's heart dragged up above the
     * navigation, a touch on the card 35dp beside the heart's centre opens the building.
     */
    @Test
    fun aTouchBesideABuildingsHeartOpensTheBuilding() {
        openListing()
        val list = host.view<RecyclerView>(R.id.rvMainListingBuildings)
        val heart = list.getChildAt(0).findViewById<View>(R.id.btnBuildingItemFavorite)!!
        val navigation = host.view<View>(R.id.cardMainNavigationButtons)
        val at = IntArray(2)
        // Each pass drags the list up a quarter of its height while the heart's bottom is still
        // below the navigation's top; ten passes bound the loop.
        repeat(10) {
            heart.getLocationInWindow(at)
            if (at[1] + heart.height > navigation.top) host.drag(list, -list.height / 4f)
        }
        heart.getLocationInWindow(at)
        // A 48 dp heart reaches 24 dp from its centre, so a point 35 dp to the right lies on the
        // card beside it.
        host.touchAt(at[0] + heart.width / 2f + 35 * heart.resources.displayMetrics.density, at[1] + heart.height / 2f)
        host.awaitFragment<BuildingFragment>()
    }

    /**
     * A finger lifts on the first card's picture and the list is emptied before the click that the
     * lift posted runs: the card then has no adapter position, and the click does nothing (no
     * crash, no building opens).
     */
    @Test
    fun aClickOnACardOfAJustEmptiedListIsIgnored() {
        openListing()
        val list = host.view<RecyclerView>(R.id.rvMainListingBuildings)
        val card = list.getChildAt(0)
        val at = IntArray(2).also(card::getLocationInWindow)
        // One timestamp for down and up makes an instant tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatching to the decor view sends the events down the whole hierarchy; a quarter
            // of the card's height aims at its picture.
            host.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + card.width / 2f, at[1] + card.height / 4f, 0))
        }
        (list.adapter as AdapterBuildingsBig).submitList(null)
        host.pause(600)
        // After 600 ms the click has run, and no BuildingFragment may exist.
        assertTrue("a building opened", host.fragments().none { it is BuildingFragment })
    }

    /** Once the first card's picture has loaded (its name turns white), the name lies over the picture. */
    @Test
    fun aCardsNameLiesOverItsLoadedPicture() {
        openListing()
        val card = host.view<RecyclerView>(R.id.rvMainListingBuildings).getChildAt(0)
        val name = card.findViewById<TextView>(R.id.tvBuildingItemTitle)!!
        // Waits until the title's color equals the white color resource.
        host.awaitTrue("picture loaded") { name.currentTextColor == name.context.getColor(R.color.white) }
        // bounds turns a view's window position and size into a Rect.
        fun bounds(view: View) = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val picture = bounds(card.findViewById<View>(R.id.pagerBuildingItemRenders)!!)
        // Rect.contains requires the name's rectangle to lie wholly inside the picture's.
        assertTrue("name ${bounds(name)} over picture $picture", picture.contains(bounds(name)))
    }

    /** The tabs are a finger high: a touch 18dp above the middle of a tab's title opens that tab. */
    @Test
    fun aTouchAtATabsEdgeOpensIt() {
        openListing()
        val tab = host.await("Sell tab") { host.findText("Sell") }
        val at = IntArray(2).also(tab::getLocationInWindow)
        // 18 dp above the title's centre lands above the text but still inside a finger-high tab.
        host.touchAt(at[0] + tab.width / 2f, at[1] + tab.height / 2f - 18 * tab.resources.displayMetrics.density)
        // Selection is read on the title's parent, the tab itself.
        host.awaitTrue("Sell tab selected") { (tab.parent as View).isSelected }
    }
}
