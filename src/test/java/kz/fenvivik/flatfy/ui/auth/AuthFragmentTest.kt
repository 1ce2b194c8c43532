package kz.fenvivik.flatfy.ui.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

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
        assertEquals(listOf("new.user@example.com"), app.server.store.users.values.map { it.email })
    }

    @Test
    fun resendWaitsForTheCountdown() {
        app.start()
        app.onboard()
        // Animation frames come as the looper's clock moves, instead of each frame moving the clock on.
        ShadowChoreographer.setPaused(true)
        app.click(app.view<View>(R.id.btnMainProfile))
        app.pause(600)
        app.click(app.view<View>(R.id.btnProfileAuthorize))
        app.view<EditText>(R.id.inputAuthPhoneEmail).setText("new.user@example.com")
        app.pause(600)
        app.click(app.view<View>(R.id.btnAuthSignIn))
        app.awaitTrue("countdown") { app.view<TextView>(R.id.tvAuthConfirmCountdown).text.isNotEmpty() }

        // The backend takes a new code after 30 s; five seconds in, a frame each tenth of a second, Resend is still hidden.
        repeat(50) { app.idle(100) }
        assertFalse(app.activity.requireViewById<View>(R.id.btnAuthConfirmResend).isShown)
    }
}
