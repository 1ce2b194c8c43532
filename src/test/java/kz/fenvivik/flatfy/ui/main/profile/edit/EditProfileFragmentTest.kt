/*
 * Checks how the edit-profile save button's enabled state follows its fields, with the app pointed
 * at a local stub backend for the length of the test. startBackend binds the server on a free port
 * and switches BuildConfig.API_ENV to it before the activity is built. stopBackend restores the
 * captured value and stops the server. The fragment is added straight into the activity's
 * container instead of being reached through navigation.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.jalvomex.domain.ApiEnv
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.Screens
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The edit-profile sheet allows saving only with a name and a valid e-mail or phone.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    private lateinit var server: BackendServer
    /**
     * Read when the test instance is built, before startBackend replaces the field, so it holds
     * the value to put back.
     */
    private val defaultApiEnv = BuildConfig.API_ENV

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port, and the port actually bound is read back for
        // the environment.
        server = BackendServer.start(port = 0)
        BuildConfig.API_ENV = ApiEnv.Local("127.0.0.1", server.port.toString())
    }

    @After
    fun stopBackend() {
        BuildConfig.API_ENV = defaultApiEnv
        server.stop()
    }

    @Test
    fun saveIsEnabledOnlyForANameWithAValidContact() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val fragmentManager = controller.get().supportFragmentManager
            // The fragment is built with the activity's fragment factory, then committed
            // synchronously so requireView below has a view.
            val fragment = Screens.profileEdit.createFragment(fragmentManager.fragmentFactory)
            fragmentManager.beginTransaction()
                .add(R.id.activityFragmentContainer, fragment)
                .commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            val view = fragment.requireView()
            val save = view.findViewById<Button>(R.id.btnProfileSaveChanges)!!
            // Idling after each setText lets the fragment's text listeners, and any work they
            // post, update the button before the next assertion.
            fun type(id: Int, text: String) {
                view.findViewById<EditText>(id)!!.setText(text)
                shadowOf(Looper.getMainLooper()).idle()
            }

            type(R.id.inputProfileName, "Aigerim")
            type(R.id.inputProfileEmail, "not-an-email")
            assertFalse(save.isEnabled)

            type(R.id.inputProfileEmail, "aigerim@example.com")
            assertTrue(save.isEnabled)

            // A name of only a space counts as no name, even while the valid e-mail is still in
            // place.
            type(R.id.inputProfileName, " ")
            assertFalse(save.isEnabled)

            // A phone of more than seven characters stands in for the e-mail.
            type(R.id.inputProfileName, "Aigerim")
            type(R.id.inputProfileEmail, "")
            // "+77010000001" has 12 characters, over seven, so with the e-mail cleared the phone
            // alone enables saving.
            type(R.id.inputProfilePhone, "+77010000001")
            assertTrue(save.isEnabled)
        }
    }
}
