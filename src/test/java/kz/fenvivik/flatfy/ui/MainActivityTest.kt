/*
 * Checks a first launch on a 360x740 dp mdpi screen. After about five seconds of looper and real
 * time, the root screen must be a resumed, attached OnBoardFragment. After AppHost.onboard, the
 * main screen's Profile button must lie wholly on screen and measure at least 48 dp each way.
 */
package kz.fenvivik.flatfy.ui

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.onboard.OnBoardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app starts as the system starts it: the application, Hilt's components, MainActivity and
 * the Launcher, with the SDK's API environment pointed at the backend stand-in, on a common phone
 * size (360x740 dp).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class MainActivityTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun firstLaunchOpensOnboarding() {
        app.start()
        // A few seconds of looper and real time: the app and its libraries' background work
        // (Firebase's among them) run, and the process stays alive.
        repeat(50) {
            // Fifty rounds of 100 ms of idle plus 100 ms of sleep, about five seconds of each.
            app.idle(100)
            Thread.sleep(100)
        }

        // No country chosen yet, so the Launcher opens onboarding as the root screen.
        val screen = app.screen
        assertTrue("first screen: $screen", screen is OnBoardFragment)
        // The !! is needed because the type check inside assertTrue does not smart-cast screen.
        assertEquals(Lifecycle.State.RESUMED, screen!!.lifecycle.currentState)
        assertTrue(screen.requireView().isAttachedToWindow)

        // Onboarding leads to the main screen, whose navigation row shows Profile wholly on screen
        // and at least a 48 dp touch target wide and high.
        val profile = app.onboard().requireView().findViewById<View>(R.id.btnMainProfile)!!
        // getGlobalVisibleRect returns false when no part is visible. Equal width and height mean
        // no edge is clipped by a parent or the window.
        val shown = Rect()
        // In pixels: at mdpi the density is 1.0, so the target is 48 px. At xxhdpi it would be 144
        // px.
        val target = 48 * profile.resources.displayMetrics.density
        assertTrue(
            "Profile shows $shown of ${profile.width}x${profile.height}",
            profile.getGlobalVisibleRect(shown) && shown.width() == profile.width && shown.height() == profile.height &&
                shown.width() >= target && shown.height() >= target,
        )
    }
}
