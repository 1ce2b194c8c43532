package kz.fenvivik.flatfy.ui.phones

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.ApiEnv
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The phones sheet lists the numbers it is opened with, and a tap on one opens the dialer with it.
 */
@RunWith(RobolectricTestRunner::class)
class PhonesFragmentTest {

    private lateinit var server: BackendServer
    private val defaultApiEnv = BuildConfig.API_ENV

    @Before
    fun startBackend() {
        server = BackendServer.start(port = 0)
        BuildConfig.API_ENV = ApiEnv.Local("127.0.0.1", server.port.toString())
    }

    @After
    fun stopBackend() {
        BuildConfig.API_ENV = defaultApiEnv
        server.stop()
    }

    @Test
    fun listsPhonesAndDialsTheTappedOne() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()

            // Shown the way the app's navigator shows a FragmentScreen.
            val fragmentManager = activity.supportFragmentManager
            val fragment = Screens.phones(listOf("+77010000001", "+77010000002"), null, null)
                .createFragment(fragmentManager.fragmentFactory)
            fragmentManager.beginTransaction()
                .add(R.id.activityFragmentContainer, fragment)
                .commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvPhoneChoose)!!
            assertEquals(2, list.adapter!!.itemCount)
            val second = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
            assertEquals("+77010000002", second.text.toString())

            second.performClick()

            val dial = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+77010000002", dial.data.toString())
        }
    }
}
