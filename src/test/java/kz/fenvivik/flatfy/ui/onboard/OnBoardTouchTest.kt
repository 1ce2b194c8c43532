/*
 * Walks onboarding by touch, the way a finger would, across country, language, location, city
 * sheet, favorites and notifications steps. onBoard and step wait for settled state on every call:
 * a resumed OnBoardFragment, and a shown control on the current pager page with scrolling stopped.
 * This keeps touches from landing on a fragment that a language change or a recreation has
 * replaced. Recreations are detected by keeping the previous OnBoardFragment and waiting for a
 * different resumed instance.
 */
package kz.fenvivik.flatfy.ui.onboard

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.country.Country
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Onboarding as a finger goes through it: each step's controls, and the city sheet, take a touch at their place. */
@RunWith(RobolectricTestRunner::class)
class OnBoardTouchTest {

    @get:Rule
    val app = AppHost()

    /**
     * Each read waits afresh for a resumed OnBoardFragment, so after a recreation it gives the new
     * instance rather than the old one.
     */
    private val onBoard get() = app.await("onboarding") { (app.screen as? OnBoardFragment)?.takeIf { it.isResumed } }

    private fun touchCountry(country: Country) {
        // Waits until the list has rows before asking for a view holder.
        val countries = app.await("countries") {
            onBoard.requireView().findViewById<RecyclerView>(R.id.rvCountryList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Positions follow the country order the picker shows. A country not in this list gives
        // -1, and the holder lookup then fails.
        val position = listOf(Country.KZ, Country.RO, Country.PL, Country.GE, Country.AZ, Country.UA).indexOf(country)
        app.touch(countries.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The shown control [id] of the current step, once the step has settled. */
    private fun step(id: Int): View = app.await("step control") {
        // The current page's fragment is found by ViewPager2's "f" plus item-id tag, with the
        // current position used as that id.
        val pager = onBoard.requireView().findViewById<ViewPager2>(R.id.pagerOnboardSteps)!!
        // The control counts only once it is shown and the pager is idle. Until then the block
        // gives null and the wait goes on, so no touch lands while a page is still scrolling.
        onBoard.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view?.findViewById<View>(id)
            ?.takeIf { it.isShown && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
    }

    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @Test
    fun kazakhstanManualAlmatyToTheMainScreenByTouch() {
        app.start()
        // Kept so the recreated onboarding can be told apart by identity.
        val first = onBoard
        touchCountry(Country.KZ)
        // Kazakhstan's one language recreates the activity.
        app.await("onboarding steps") { (app.screen as? OnBoardFragment)?.takeIf { it.isResumed && it !== first } }
        app.touch(step(R.id.btnOnBoardLocationManual))
        // The city list's parent is taken as the bottom sheet; BottomSheetBehavior.from throws if
        // that view's layout params carry no such behaviour.
        val sheet = app.view<View>(R.id.rvCityList).parent as View
        app.awaitTrue("city sheet open") { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        val almaty = app.await("Almaty in the city sheet") { app.findText("Almaty", sheet) }
        // The "nothing found" text must not be on screen while the cities are listed.
        assertNull("shown over the cities", app.findText(app.activity.getString(R.string.nothing_found)))
        app.touch(almaty)
        // Two Next touches lead past the city to the favorites step, whose card scale is read
        // next.
        app.touch(step(R.id.btnOnBoardStepNext))
        app.touch(step(R.id.btnOnBoardStepNext))
        // The favorites step's listing card is drawn at a positive scale.
        val scale = onBoard.viewModel.cardScaleFactor
        assertTrue("card scale $scale", scale > 0)
        app.touch(step(R.id.btnOnBoardNotificationsLater))
        // Later on the notifications step ends onboarding on the main screen.
        app.await("main screen") { app.screen as? MainFragment }
    }

    @Test
    fun georgiasEnglishPickedByTouch() {
        app.start()
        touchCountry(Country.GE)
        app.touch(app.await("English") { app.findText("English") })
        // Only a picked language leads on to the location step.
        step(R.id.btnOnBoardLocationManual)
    }

    /**
     * Georgia with the language changed twice, each change recreating the activity, at 320x470: the
     * favorites step's card is drawn at a positive scale, and notifications Allow asks for the
     * permission and, once it is answered, leads on to the main screen.
     */
    @Test
    fun georgiaWithTwoLanguageChangesReachesTheMainScreenThroughAllow() {
        app.start()
        touchCountry(Country.GE)
        // Russian first, then English; each pick recreates the activity.
        for (language in listOf("Русский", "English")) {
            // After the Russian pick the location step is showing, so Back returns to the language
            // step before English can be picked.
            if (language == "English") app.touch(app.view<View>(R.id.btnOnBoardBack))
            // Kept so the new instance can be detected after the recreation.
            val before = onBoard
            app.touch(app.await(language) { app.findText(language) })
            app.await("onboarding recreated") { (app.screen as? OnBoardFragment)?.takeIf { it.isResumed && it !== before } }
            // A picked language leads on to the location step.
            step(R.id.btnOnBoardLocationManual)
        }
        app.touch(step(R.id.btnOnBoardLocationManual))
        app.touch(app.await("Tbilisi") { app.findText("Tbilisi") })
        app.touch(step(R.id.btnOnBoardStepNext))
        app.touch(step(R.id.btnOnBoardStepNext))
        val scale = onBoard.viewModel.cardScaleFactor
        assertTrue("card scale $scale", scale > 0)
        app.touch(step(R.id.btnOnBoardNotificationsAllow))
        // Robolectric records the activity's last permission request on its shadow. Allow must
        // have asked for POST_NOTIFICATIONS alone.
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The answer is delivered by hand as a denial, and the main screen must follow even then.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        app.await("main screen") { app.screen as? MainFragment }
    }
}
