/*
 * Drives the whole app through AppHost, from launch and sign-in to the realty form's contact step,
 * then fills in the name and phone and presses confirm to get a code. The test reads the code the
 * server made for that phone. It types a code that is certain to be wrong, checks the error text,
 * then types the real code into the same digit boxes. The confirm view is found once and reused,
 * so its label is what shows that the phone went through.
 */
package kz.fenvivik.flatfy.ui.realty

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The realty form's contact step: a phone code the backend refuses shows its message under the
 * code, and the right code then adds the phone.
 */
@RunWith(RobolectricTestRunner::class)
class RealtyPhoneCodeTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun refusedPhoneCodeShowsItsErrorAndTheRightCodeConfirms() {
        app.start()
        app.onboard()
        app.signIn("seller@example.com")
        app.pause(600)
        app.click(app.view<View>(R.id.btnMainAddRealty))
        app.pause(600)
        app.click("Owner")

        app.view<InputTitledView>(R.id.inputRealtyAddContactName).input.setText("Aigul")
        app.view<InputTitledView>(R.id.inputRealtyAddContactPhone).input.setText("+77015551234")
        val confirm = app.view<TextView>(R.id.btnRealtyAddPublishConfirm)
        app.click(confirm)
        val boxes = app.view<ViewGroup>(R.id.inputRealtyAddContactPhoneSms)
        // Puts digit i into child i of the box group, one character per EditText, overwriting what
        // an earlier attempt left there; the group needs at least as many children as the code has
        // digits, or getChildAt gives null and the cast fails.
        fun type(code: String) = code.forEachIndexed { i, digit -> (boxes.getChildAt(i) as EditText).setText("$digit") }
        // The server is asked by the number in its formatted form, not the raw digits typed above;
        // !! ends the test here if no code was made for that number.
        val code = app.server.lastCode("+7 (701) 555-12-34")!!

        // The wrong code is always the other one of "1111" and "2222", so this first attempt is
        // refused whatever the real code is.
        type(if (code == "1111") "2222" else "1111")
        app.click(confirm)
        val error = app.view<TextView>(R.id.tvRealtyAddContactSmsError)
        // The message is compared with the app's own error_unknown resource, so the check does not
        // depend on the locale.
        assertEquals(app.activity.getString(R.string.error_unknown), error.text.toString())

        type(code)
        app.click(confirm)
        // The same confirm view changes its label to "Publish" once the phone is accepted; the
        // quoted name labels the wait if it never happens.
        app.awaitTrue("phone added") { confirm.text == "Publish" }
    }
}
