/*
 * Drives Google sign-in from the profile with the account named in the "stub.google.account"
 * system property, then checks the profile, the token kept in the app's shared preferences and the
 * host server's users. tapGoogle repeats the start, onboarding and profile clicks for both tests,
 * so each test only sets the property, or leaves it unset, before calling it. The property is
 * cleared after every test, so no account carries into the next one.
 */
package kz.fenvivik.flatfy.ui.auth

import android.content.Context
import android.view.View
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Google sign-in from the profile, through the app's CredentialManager call to the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    @get:Rule
    val host = AppHost()

    @After
    fun forgetAccount() {
        System.clearProperty("stub.google.account")
    }

    private fun tapGoogle() {
        host.start()
        host.onboard()
        host.click("Profile")
        host.click(R.id.btnProfileAuthorize)
        host.click(R.id.btnAuthGoogle)
    }

    /** The auth token the app keeps in its storage, if the backend knows it. */
    private fun storedToken() = host.activity
        .getSharedPreferences("com.lun.mylun.storage.PlatformStorage.PLATFORM_STORAGE", Context.MODE_PRIVATE)
        .all.values.firstOrNull { it is String && host.server.store.userByToken(it) != null }

    @Test
    fun googleAccountSignsInAndSignOutReturnsToTheSignedOutProfile() {
        // An account and its display name split by a colon; the name is what the profile is
        // awaited to show.
        System.setProperty("stub.google.account", "dana@example.com:Dana Sadykova")
        tapGoogle()
        host.await("the user's name on the profile") { host.findText("Dana Sadykova") }
        // Non-null means some string in the preferences is a token the server maps to a user.
        assertNotNull(storedToken())

        host.click(R.id.btnProfileSignOut)
        host.await("the signed-out profile") { host.activity.findViewById<View>(R.id.btnProfileAuthorize)?.takeIf { it.isShown } }
        assertNull(host.findText("Dana Sadykova"))
        assertNull(storedToken())
    }

    @Test
    fun withNoAccountSignInIsCancelledAndNothingIsSent() {
        tapGoogle()
        // With the property unset no account is offered, and the credential call's cancellation
        // message appears.
        host.await("the cancellation") { host.findText("activity is cancelled by the user.") }
        // An empty user store means no sign-in reached the server.
        assertEquals(0, host.server.store.users.size)
    }
}
