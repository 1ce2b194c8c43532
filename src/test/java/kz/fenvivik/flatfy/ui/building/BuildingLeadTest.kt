package kz.fenvivik.flatfy.ui.building

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.ask.AskSuccessFragment
import kz.fenvivik.flatfy.ui.ask.building.AskBuildingFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At a phone's size the lead bar at the foot of a building's screen takes a finger's touch, and the
 * ask form it opens closes into its success sheet once the question is sent, or stays on a failure.
 */
@RunWith(RobolectricTestRunner::class)
class BuildingLeadTest {

    @get:Rule
    val host = AppHost()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun touchOnTheEnvelopeOpensTheAskForm() {
        openTheAskForm()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aSlowSendStillOpensTheSuccessSheet() {
        val send = openAndFillTheAskForm()
        // The backend answers only once the test lets go of its store: a second on the app's clock.
        synchronized(host.server.store) {
            host.touch(send)
            host.idle(1000)
        }
        host.awaitFragment<AskSuccessFragment>()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aFailedSendKeepsTheFormWithItsText() {
        val send = openAndFillTheAskForm()
        host.server.stop()
        host.touch(send)
        host.pause(1500)
        val form = host.fragments().filterIsInstance<AskBuildingFragment>().single()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(form.requireView().findViewById<View>(R.id.behaviorContainer)!!).state)
        assertEquals("When is it ready?", host.view<EditText>(R.id.inputAskFormQuestion).text.toString())
    }

    private fun openTheAskForm() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        // Orbita Park offers Call and the envelope; the envelope, laid out first, ends the bar.
        val envelope = host.await("the lead buttons") { host.view<ViewGroup>(R.id.containerBuildingDetailsLeadButtons).getChildAt(0) }
        host.pause(500)
        host.touch(envelope)
        host.awaitFragment<AskBuildingFragment>()
    }

    /** Opens the ask form and types a name, a phone and a question by touch; gives its Send button. */
    private fun openAndFillTheAskForm(): View {
        openTheAskForm()
        host.pause(600)
        for ((id, text) in listOf(R.id.inputAskFormName to "Ann", R.id.inputAskFormPhone to "7011234567", R.id.inputAskFormQuestion to "When is it ready?")) {
            host.touch(host.reach(id))
            (host.activity.window.decorView.findFocus() as EditText).setText(text)
        }
        val send = host.reach(R.id.btnAskFormSend)
        host.awaitTrue("Send enabled") { send.isEnabled }
        return send
    }
}
