package kz.fenvivik.flatfy.ui.auth

import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
