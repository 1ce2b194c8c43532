/*
 * Two Robolectric tests drive the app through AppHost from onboarding to the call-back form, then
 * check what that form sends or keeps. Both tests begin with openTheCallBackForm, which first
 * sends an ask form with a phone, then dials the building, comes back and answers no, so the
 * call-back form opens. It types a name and a question there and returns the form's Send button.
 * The first test finds the request in the server's store; the second stops the server first and
 * checks that the sheet and its text remain.
 */
package kz.fenvivik.flatfy.ui.feedback

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.ask.AskSuccessFragment
import kz.fenvivik.flatfy.ui.feedback.call.form.FeedbackCallFormFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The call-back form that follows an unanswered call: it carries the phone the user left in an
 * earlier question, and it stays with its text when sending fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FeedbackCallFormTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun theCallBackRequestCarriesTheSavedPhone() {
        val send = openTheCallBackForm()
        host.touch(send)
        // The block gives null until a stored request has form "feedback", so the await retries
        // until the app has sent it.
        val request = host.await("the call-back request") {
            // The list is copied under the store's lock, so entries added while it is scanned do
            // not change what is filtered.
            synchronized(host.server.store) { host.server.store.anonymousFeedback.toList() }
                .map { it.jsonObject["request"]!!.jsonObject }.firstOrNull { it["form"]!!.jsonPrimitive.content == "feedback" }
        }
        // The phone was typed only in the earlier ask form, as 7011234567; the call-back request
        // carries it as +7 (701) 123-45-67.
        assertEquals("+7 (701) 123-45-67", (request as JsonObject)["phone"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFailedCallBackRequestKeepsTheFormWithItsText() {
        val send = openTheCallBackForm()
        // With the server stopped before the touch, the send can only fail.
        host.server.stop()
        host.touch(send)
        host.pause(1500)
        val form = host.fragments().filterIsInstance<FeedbackCallFormFragment>().single()
        // The sheet is still expanded after the failure rather than dismissed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(form.requireView().findViewById<View>(R.id.behaviorContainer)!!).state)
        assertEquals("Nobody answered", host.view<EditText>(R.id.inputFeedbackCallFormQuestion).text.toString())
    }

    /**
     * Asks about Orbita Park with a phone, calls it, comes back from the dialer, answers that the
     * call did not help and types a name and a question into the call-back form (no e-mail); gives
     * its Send button.
     */
    private fun openTheCallBackForm(): View {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        // The await waits until both lead buttons exist. Child 0 opens the ask form and child 1
        // opens the phone choice.
        val bar = host.await("the lead buttons") { host.view<ViewGroup>(R.id.containerBuildingDetailsLeadButtons).takeIf { it.childCount == 2 } }
        host.pause(500)
        host.touch(bar.getChildAt(0))
        host.pause(600)
        type(R.id.inputAskFormName, "Ann")
        type(R.id.inputAskFormPhone, "7011234567")
        type(R.id.inputAskFormQuestion, "When is it ready?")
        host.touch(host.reach(R.id.btnAskFormSend))
        host.awaitFragment<AskSuccessFragment>()
        host.pause(600)
        host.touch(host.view(R.id.btnAskFormSuccessClose))
        host.pause(1000)

        host.touch(bar.getChildAt(1))
        host.pause(600)
        val phones = host.await("the phones") { host.view<RecyclerView>(R.id.rvPhoneChoose).findViewHolderForAdapterPosition(0)?.itemView }
        host.touch(phones)
        // The dial intent is only recorded, not run, so pausing and resuming the activity stands
        // for the return from the dialer.
        assertEquals(Intent.ACTION_DIAL, shadowOf(host.activity).nextStartedActivity.action)
        host.controller.pause().resume()
        host.pause(600)
        host.touch(host.view(R.id.btnCallFeedbackNo))
        host.awaitFragment<FeedbackCallFormFragment>()
        host.pause(600)
        type(R.id.inputFeedbackCallFormName, "Ann")
        type(R.id.inputFeedbackCallFormQuestion, "Nobody answered")
        val send = host.reach(R.id.btnFeedbackCallFormSend)
        // The touch waits until Send reports enabled, after both fields are set.
        host.awaitTrue("Send enabled") { send.isEnabled }
        return send
    }

    private fun type(id: Int, text: String) {
        // The touch gives the field focus, so the focused EditText found next is this field.
        host.touch(host.reach(id))
        (host.activity.window.decorView.findFocus() as EditText).setText(text)
    }
}
