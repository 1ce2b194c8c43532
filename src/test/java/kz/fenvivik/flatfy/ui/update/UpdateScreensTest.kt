/*
 * Each test writes the published versions as JSON into its own temp file and points the
 * FirebaseRemoteConfig.FILE_PROPERTY system property at that file. It does this before
 * app.start(), then puts the property back and deletes the file afterwards. The required case
 * checks only the first screen. The suggested case waits for the bottom sheet to be fully expanded
 * before it touches Skip, then waits for the main screen to be back with no sheet left.
 */
package kz.fenvivik.flatfy.ui.update

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.update.required.UpdateRequiredFragment
import kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At launch the app (version 10.14.0) compares itself with the versions published on the Remote
 * Config stand-in: a higher required version blocks the app, a higher suggested one offers the update.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateScreensTest {

    @get:Rule
    val app = AppHost()

    private val defaultFile = System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    private val published = File.createTempFile("remote-config", ".json")

    @Before
    fun publishFromTempFile() {
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, published.path)
    }

    @After
    fun restoreFile() {
        // System.setProperty throws on a null value, so a property that was absent is cleared
        // rather than set back.
        if (defaultFile == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, defaultFile)
        published.delete()
    }

    @Test
    fun higherRequiredVersionOpensUpdateRequired() {
        // Only required_version is given; the assertion message prints the screen that was
        // actually shown when it fails.
        published.writeText("""{"required_version": "10.15.0"}""")
        app.start()
        assertTrue("first screen: ${app.screen}", app.screen is UpdateRequiredFragment)
    }

    /** At a phone's size a touch at Skip, as a finger gives it, closes the sheet. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun higherSuggestedVersionOffersUpdateThatSkipCloses() {
        published.writeText("""{"suggested_version": "10.15.0"}""")
        app.start()
        val main = app.onboard()
        // The lambda gives null until the sheet's view exists and the BottomSheetBehavior on its
        // behaviorContainer reports STATE_EXPANDED, so Skip is never touched while the sheet is
        // still opening.
        val sheet = app.await("update-suggested sheet") {
            main.childFragmentManager.fragments.filterIsInstance<UpdateSuggestedFragment>().firstOrNull()?.view
                ?.takeIf { BottomSheetBehavior.from(it.findViewById<View>(R.id.behaviorContainer)!!).state == BottomSheetBehavior.STATE_EXPANDED }
        }
        app.touch(sheet.findViewById<View>(R.id.btnUpdateSkip)!!)
        app.awaitTrue("sheet closed into the main screen") {
            // All three must hold at once: main is the current screen again, it is resumed, and
            // none of its child fragments is an UpdateSuggestedFragment.
            app.screen === main && main.isResumed && main.childFragmentManager.fragments.none { it is UpdateSuggestedFragment }
        }
    }
}
