/*
 * Starts the main activity on first launch against a local stub backend and checks the onboarding
 * country picker. The onboarding pager holds no steps until a country is picked, and the country
 * screen sits in a separate flow container of OnBoardFragment's child fragment manager. Clicking a
 * country's row and draining the main looper fills the pager; the test then checks the step count
 * and the type of the first step. Backend setup and teardown switch BuildConfig.API_ENV and
 * restore it, as in the other stubbed tests.
 */
package kz.fenvivik.flatfy.ui.onboard

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.model.country.Country
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * On first launch onboarding asks for the country; picking one builds the onboarding steps for it.
 */
@RunWith(RobolectricTestRunner::class)
class CountryOnBoardFragmentTest {

    private lateinit var server: BackendServer
    private val defaultApiEnv = BuildConfig.API_ENV

    @Before
    fun startBackend() {
        server = BackendServer.start(port = 0)
        BuildConfig.API_ENV = ApiEnv.Local("127.0.0.1", server.port.toString())
    }

    @After
    fun stopBackend() {
        BuildConfig.API_ENV = defaultApiEnv
        server.stop()
    }

    @Test
    fun pickingCountryBuildsItsSteps() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val onBoard = controller.get().supportFragmentManager
                .findFragmentById(R.id.activityFragmentContainer) as OnBoardFragment
            val pager = onBoard.requireView().findViewById<ViewPager2>(R.id.pagerOnboardSteps)!!
            // A missing adapter also counts as zero steps, so the check holds before the pager is
            // set up.
            assertEquals(0, pager.adapter?.itemCount ?: 0)

            val sheet = onBoard.childFragmentManager.findFragmentById(R.id.containerOnBoardFlow)
            assertTrue("flow screen: $sheet", sheet is CountryOnBoardFragment)
            val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvCountryList)!!
            // The expected rows, in list order. indexOf on this list gives a country's adapter
            // position, so this order must match the adapter's.
            val countries = listOf(Country.KZ, Country.RO, Country.PL, Country.GE, Country.AZ, Country.UA)
            assertEquals(countries.size, list.adapter!!.itemCount)

            // Georgia offers several languages, so its steps start with the language step.
            list.findViewHolderForAdapterPosition(countries.indexOf(Country.GE))!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Only a lower bound of four steps is checked, so additional steps do not fail the
            // test.
            assertTrue("steps: ${pager.adapter?.itemCount}", (pager.adapter?.itemCount ?: 0) >= 4)
            // A second idle lets the pager attach the fragment for its first page.
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" followed by its item
            // id, so "f0" is the fragment of the first page.
            val firstStep = onBoard.childFragmentManager.findFragmentByTag("f0")
            assertTrue("first step: $firstStep", firstStep is kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardFragment)
        }
    }
}
