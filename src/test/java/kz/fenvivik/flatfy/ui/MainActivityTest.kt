package kz.fenvivik.flatfy.ui

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.jalvomex.domain.ApiEnv
import java.time.Duration
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.onboard.OnBoardFragment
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
 * The app starts as the system starts it: the application, Hilt's components, MainActivity and
 * the Launcher, with the SDK's API environment pointed at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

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
    fun firstLaunchOpensOnboarding() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            // A few seconds of looper and real time: the app and its libraries' background work
            // (Firebase's among them) run, and the process stays alive.
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            val activity = controller.get()

            // No country chosen yet, so the Launcher opens onboarding as the root screen.
            val screen = activity.supportFragmentManager.findFragmentById(R.id.activityFragmentContainer)
            assertTrue("first screen: $screen", screen is OnBoardFragment)
            assertEquals(Lifecycle.State.RESUMED, screen!!.lifecycle.currentState)
            assertTrue(screen.requireView().isAttachedToWindow)
        }
    }
}
