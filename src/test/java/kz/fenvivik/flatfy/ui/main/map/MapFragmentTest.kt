package kz.fenvivik.flatfy.ui.main.map

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.MARKER_USER_REALTY
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.POINT_PROJECT_FILL
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier.POINT_SALE_REALTY_FILL
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.SourceQueryOptions
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.developer.DeveloperFragment
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The Map tab as a new user first sees it: the map initializes on the style the app loads, shows
 * the city's buildings and realties, and a tap on a building's place opens the building's card,
 * which counts the building's own offers.
 */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {

    @get:Rule
    val host = AppHost()

    /**
     * The Map tab's fragment once the app has placed its own layers (the style is initialized) and
     * framed the city (the map data is loaded).
     */
    private fun awaitMap(main: MainFragment): MapFragment = host.await("initialized map") {
        (main.childFragmentManager.findFragmentByTag("f0") as? MapFragment)?.takeIf {
            it.binding.mapView.mapboxMap.styleLayerExists(MARKER_USER_REALTY.value) &&
                it.viewModel.mapLoadingState.value is DataLoadingState.Success
        }
    }

    @Test
    fun mapShowsTheCitysBuildingsAndRealtiesAndATapOnABuildingOpensItsCard() {
        host.start()
        val mapView = awaitMap(host.onboard()).binding.mapView

        // Almaty's projects on sale (Bostandyk Plaza is frozen) and its realties for sale.
        assertEquals(setOf(1001, 1002, 1003, 1004, 1006, 1007, 1008), host.shownOnMap(POINT_PROJECT_FILL, "buildingId"))
        assertEquals(setOf(4001, 4002, 4003, 4004), host.shownOnMap(POINT_SALE_REALTY_FILL, "objectId"))

        // At the city zoom, in the Orbita microdistrict.
        val orbitaPark = mapView.mapboxMap.pixelForCoordinate(Point.fromLngLat(76.895, 43.2))
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val x = orbitaPark.x.toFloat()
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, orbitaPark.y.toFloat(), 0))
        }
        host.await("the building's card") {
            host.fragments().filterIsInstance<MapBuildingFragment>().firstOrNull { it.isResumed }?.view?.let { host.findText("Orbita Park", it) }
        }
    }

    @Test
    fun aBuildingsCardCountsItsLayoutsWhileAnotherDistrictIsChosen() {
        host.start()
        host.onboard()
        // Orbita, then Medeu Heights (in Medeu District), picked in the map's search.
        listOf("Orbita", "Medeu Heights").forEach { name ->
            host.pause(600)
            host.click(R.id.tvMapSearch)
            host.view<EditText>(R.id.inputSearch).setText(name)
            host.pause(600)
            host.click(name, R.id.rvSearchResults)
        }
        val card = host.await("the building's card") {
            host.fragments().filterIsInstance<MapBuildingFragment>().firstOrNull { it.isResumed && host.findText("Medeu Heights", it.view!!) != null }
        }
        // Medeu Heights' two layouts, which its card lists.
        host.awaitTrue("layouts counted") { (host.findText("Layouts", card.requireView())?.parent as TabListing).badgeText == "2" }
    }

    @Test
    fun pickingTheBuildingWithA3DModelInTheSearchMovesTheCameraToIt() {
        host.start()
        val map = awaitMap(host.onboard())
        host.click(R.id.tvMapSearch)
        host.view<EditText>(R.id.inputSearch).setText("Orbita")
        host.click("Orbita Park", R.id.rvSearchResults)
        // Orbita Park is at 76.895, 43.2; its 3D model is placed there (turned by its rotation)
        // once the model is loaded.
        val mapboxMap = map.binding.mapView.mapboxMap
        host.awaitTrue("the camera and the 3D model on Orbita Park") {
            var models = emptyList<String>()
            mapboxMap.querySourceFeatures(LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE.value, SourceQueryOptions(null, Value(true))) { found ->
                models = found.value!!.map { it.queriedFeature.feature }.map { feature ->
                    // The rotation is kept in double precision, so it is rounded before comparing.
                    val rotation = feature.getProperty("building-3d-model-rotation").asJsonArray.map { Math.round(it.asDouble * 1e6) / 1e6 }
                    "${feature.geometry()?.toJson()} $rotation"
                }
            }
            val center = mapboxMap.cameraState.center
            Math.abs(center.longitude() - 76.895) < 0.002 && Math.abs(center.latitude() - 43.2) < 0.002 &&
                models == listOf("""{"type":"Point","coordinates":[76.895,43.2]} [0.0, 0.0, -30.0]""")
        }
    }

    /**
     * Cities picked one after another in the listing's search, while the map waits on its tab: back
     * on the map, the camera is on the last one.
     */
    @Test
    fun theMapShowsTheLastCityPickedWhileItWasHidden() {
        host.start()
        val map = awaitMap(host.onboard())
        host.pause(600)
        host.touch(host.view(R.id.btnMainListing))
        listOf("Astana", "Almaty").forEach { name ->
            host.pause(600)
            host.touch(host.view(R.id.tvListingSearch))
            host.view<EditText>(R.id.inputSearch).setText(name)
            host.pause(600)
            host.touch(host.await("result '$name'") { host.findText(name, host.view(R.id.rvSearchResults)) })
            host.awaitTrue("$name in the listing") { host.view<TextView>(R.id.tvListingSearch).text.toString() == name }
        }
        host.pause(600)
        host.touch(host.view(R.id.btnMainMap))
        host.pause(2000)
        // Almaty's outline spans 76.8–77.05 E, 43.18–43.36 N.
        val center = map.binding.mapView.mapboxMap.cameraState.center
        assertTrue("$center", center.longitude() in 76.8..77.05 && center.latitude() in 43.18..43.36)
    }

    /**
     * The search sheet's results stay within a finger's reach while recent searches are shown: at
     * the default window (320x470), after three buildings picked in the map's search, a touch on a
     * fourth search's result opens that building's card.
     */
    @Test
    fun afterThreeSearchesATouchOnAResultOpensIt() {
        host.start()
        awaitMap(host.onboard())
        fun pick(query: String, name: String) {
            host.pause(600)
            host.touch(host.view(R.id.tvMapSearch))
            host.view<EditText>(R.id.inputSearch).setText(query)
            host.pause(600)
            host.touch(host.await("result '$name'") { host.findText(name, host.view(R.id.rvSearchResults)) })
            host.await("the building's card") {
                host.fragments().filterIsInstance<MapBuildingFragment>().firstOrNull { it.isResumed && host.findText(name, it.view!!) != null }
            }
        }
        listOf("Orbita Park", "Auezov Garden", "Koktobe View").forEach { name ->
            pick(name, name)
            @Suppress("DEPRECATION") host.activity.onBackPressed()
        }
        pick("Medeu", "Medeu Heights")
    }

    /**
     * Recent searches in the map's search: cleared ones come back with Restore, touched before the
     * 3 s countdown ends; once a countdown has ended they are gone, so a developer picked afterwards
     * is the only one listed when the search shows again.
     */
    @Test
    fun clearedRecentSearchesAreRestoredBeforeTheCountdownEndsAndGoneAfterIt() {
        host.start()
        awaitMap(host.onboard())
        host.pause(600)
        host.touch(host.view(R.id.tvMapSearch))
        // Picks the developer in the search, then goes back from its page to the same search.
        fun pick(name: String) {
            host.pause(600)
            host.view<EditText>(R.id.inputSearch).setText(name)
            host.pause(600)
            host.touch(host.await("result '$name'") { host.findText(name, host.view(R.id.rvSearchResults)) })
            host.awaitFragment<DeveloperFragment>()
            host.pause(600)
            @Suppress("DEPRECATION") host.activity.onBackPressed()
            host.pause(600)
        }
        fun recent() = host.activity.findViewById<View>(R.id.rvSearchHistory)?.let { host.shownTexts(it) }.orEmpty()
        pick("Alatau Stroy")

        // Frames wait for the clock, so the countdown does not run out at once.
        ShadowChoreographer.setPaused(true)
        host.touch(host.reach(R.id.btnSearchHistoryClear))
        host.pause(100)
        host.touch(host.view(R.id.btnSearchHistoryRestore))
        host.pause(3500)
        assertEquals(listOf("Alatau Stroy"), recent())

        // Frames run at once again: the countdown runs out.
        ShadowChoreographer.setPaused(false)
        host.touch(host.reach(R.id.btnSearchHistoryClear))
        pick("Nomad Development")
        assertEquals(listOf("Nomad Development"), recent())
    }
}
