package kz.fenvivik.flatfy.ui.ask

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.ask.developer.AskDeveloperFragment
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ask forms of a layout and of a developer close into their success sheet once the question is
 * sent, however long the backend takes to answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AskFormSlowSendTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun aSlowLayoutQuestionStillOpensTheSuccessSheet() {
        host.start()
        host.onboard()
        // Layout 2004 of Medeu Heights, from a tapped notification's link.
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/primary_market/2004"))
        val envelope = host.await("the lead buttons") { host.view<ViewGroup>(R.id.containerApartmentDetailsLeadButtons).getChildAt(0) }
        host.pause(500)
        host.touch(envelope)
        host.awaitFragment<AskLayoutFragment>()
        host.pause(600)
        sendSlowly(R.id.inputAskLayoutFormName, R.id.inputAskLayoutFormPhone, R.id.inputAskLayoutFormQuestion, R.id.btnAskLayoutFormSend)
        host.awaitFragment<AskSuccessFragment>()
    }

    @Test
    fun aSlowDeveloperQuestionStillOpensTheSuccessSheet() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        host.pause(500)
        host.touch(host.reach(R.id.cellBuildingDetailsDeveloper))
        host.pause(600)
        host.touch(host.reach(R.id.btnDeveloperDetailsMessage))
        host.awaitFragment<AskDeveloperFragment>()
        host.pause(600)
        sendSlowly(R.id.inputAskFormName, R.id.inputAskFormPhone, R.id.inputAskFormQuestion, R.id.btnAskFormSend)
        host.awaitFragment<AskSuccessFragment>()
    }

    /**
     * Types a name, a phone and a question by touch and touches Send while the backend holds its
     * answer back for a second on the app's clock.
     */
    private fun sendSlowly(name: Int, phone: Int, question: Int, sendId: Int) {
        for ((id, text) in listOf(name to "Ann", phone to "7011234567", question to "When is it ready?")) {
            host.touch(host.reach(id))
            (host.activity.window.decorView.findFocus() as EditText).setText(text)
        }
        val send = host.reach(sendId)
        host.awaitTrue("Send enabled") { send.isEnabled }
        synchronized(host.server.store) {
            host.touch(send)
            host.idle(1000)
        }
    }
}
