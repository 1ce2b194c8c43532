/*
 * Opens the phones sheet over a started activity and checks its list and its dialing. showPhones
 * builds the fragment through Screens.phones and adds it synchronously, so the returned
 * RecyclerView is already filled. The first test reads the rows and the intent Robolectric records
 * for a click. The second passes a building id, simulates leaving for the dialer and coming back
 * with pause and resume, and checks that the call feedback opens exactly once.
 */
package kz.fenvivik.flatfy.ui.phones

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.feedback.call.FeedbackCallFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phones sheet lists the numbers it is opened with, and a tap on one opens the dialer with it.
 */
@RunWith(RobolectricTestRunner::class)
class PhonesFragmentTest {

    @get:Rule
    val app = AppHost()

    /** Shows the sheet the way the app's navigator shows a FragmentScreen. */
    private fun showPhones(phones: List<String>, buildingId: Int?): RecyclerView {
        val fragmentManager = app.activity.supportFragmentManager
        // The third argument is null in both tests.
        val fragment = Screens.phones(phones, buildingId, null).createFragment(fragmentManager.fragmentFactory)
        fragmentManager.beginTransaction()
            .add(R.id.activityFragmentContainer, fragment)
            .commitNow()
        app.idle()
        return fragment.requireView().findViewById(R.id.rvPhoneChoose)!!
    }

    @Test
    fun listsPhonesAndDialsTheTappedOne() {
        app.start()
        val list = showPhones(listOf("+77010000001", "+77010000002"), null)

        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the second number given, since the rows keep the given order.
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("+77010000002", second.text.toString())

        second.performClick()

        // nextStartedActivity gives the intent the click started, which Robolectric records
        // instead of launching.
        val dial = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+77010000002", dial.data.toString())
    }

    @Test
    fun aDialOpensTheCallFeedbackOnce() {
        app.start()
        app.onboard()
        // Orbita Park's number.
        val list = showPhones(listOf("+77273000101"), 1001)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(app.activity).nextStartedActivity.action)

        // Back from the dialer: the call feedback opens.
        app.controller.pause().resume()
        app.await("the call feedback") { app.fragments().filterIsInstance<FeedbackCallFragment>().singleOrNull() }
        app.pause(600)
        // A later return to the app opens no second one.
        app.controller.pause().resume()
        // Leaves time for a second feedback to appear, which the count below rules out.
        app.pause(1_000)

        // Exactly one feedback fragment must exist after both returns.
        assertEquals(1, app.fragments().filterIsInstance<FeedbackCallFragment>().size)
    }
}
