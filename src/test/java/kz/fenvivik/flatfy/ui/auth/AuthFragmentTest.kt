/*
 * Signs a new user in by e-mail through Profile, the sign-in sheet and the code sheet, then checks
 * that the backend store holds exactly that user. One test clicks, one touches at a larger phone
 * size, and one restarts the backend with an 8 s resend limit. That last test drives frames in
 * step with real time so the resend countdown can be watched. AppHost's server, store and recorded
 * codes link the screens to the backend's state.
 */
package kz.fenvivik.flatfy.ui.auth

import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalvomex.domain.ApiEnv
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer

/** Profile → sign in by e-mail: the sign-in sheet hides, the code sheet opens, the code signs in. */
@RunWith(RobolectricTestRunner::class)
class AuthFragmentTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun signInByEmailCode() {
        app.start()
        app.onboard()
        app.signIn("new.user@example.com")

        // signIn waited for the code sheet to open and, once the profile showed the user, to close.
        assertNull(app.activity.findViewById(R.id.inputAuthPhoneEmail))
        // Exactly one stored user, and it is the one that signed in.
        assertEquals(listOf("new.user@example.com"), app.server.store.users.values.map { it.email })
    }

    /** A finger reaches every button on the way: Profile, Sign in, the field, Sign in, the code boxes, Confirm. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun guestSignsInByEmailCodeByTouchAtPhoneSize() {
        app.start()
        app.onboard()
        app.signInByTouch("new.user@example.com")

        assertEquals(listOf("new.user@example.com"), app.server.store.users.values.map { it.email })
    }

    @Test
    fun resendWaitsForTheCountdown() {
        // A backend that takes a new code 8 s after the last one.
        app.server.stop()
        // The app must point at the new server before start, because BuildConfig.API_ENV is set
        // here and the app is started only afterwards.
        app.server = BackendServer.start(retryTimeoutSeconds = 8)
        BuildConfig.API_ENV = ApiEnv.Local("127.0.0.1", app.server.port.toString())
        app.start()
        app.onboard()
        // Animation frames come as the looper's clock moves, instead of each frame moving the clock on.
        ShadowChoreographer.setPaused(true)
        app.click(app.view<View>(R.id.btnMainProfile))
        // A 600 ms pause before each command keeps the router from dropping it.
        app.pause(600)
        app.click(app.view<View>(R.id.btnProfileAuthorize))
        app.view<EditText>(R.id.inputAuthPhoneEmail).setText("new.user@example.com")
        app.pause(600)
        app.click(app.view<View>(R.id.btnAuthSignIn))
        app.awaitTrue("countdown") { app.view<TextView>(R.id.tvAuthConfirmCountdown).text.isNotEmpty() }
        // The first code is kept so that a later code can be told apart from it.
        val code = app.server.lastCode("new.user@example.com")

        // The looper's clock follows real time, which the backend counts in, a frame each tenth of a second.
        val start = System.currentTimeMillis()
        // The offset turns wall-clock milliseconds into looper uptime.
        val offset = SystemClock.uptimeMillis() - start
        // Sleeps 100 ms, then idles by however far the looper's clock trails the wall clock plus
        // the offset. If the looper lags by 103 ms, it idles 103 ms.
        fun frame() { Thread.sleep(100); app.idle(System.currentTimeMillis() + offset - SystemClock.uptimeMillis()) }
        // Five seconds in, Resend is still hidden; once it shows, a tap on it at once gets a new code.
        val resend = app.activity.requireViewById<View>(R.id.btnAuthConfirmResend)
        // At five seconds, still inside the backend's 8 s limit, Resend must not be shown.
        while (System.currentTimeMillis() < start + 5000) frame()
        assertFalse(resend.isShown)
        // Waits for Resend to show, up to ten seconds in all, and then clicks it at once.
        while (!resend.isShown && System.currentTimeMillis() < start + 10_000) frame()
        app.click(resend)
        // A code different from the first proves the backend accepted the resend.
        app.awaitTrue("a new code") { app.server.lastCode("new.user@example.com") != code }
    }
}
