package kz.fenvivik.flatfy.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.google.firebase.messaging.RemoteMessage
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotification
import com.jalvomex.sdk.modules.listing.ListingTabType
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.useractivity.NotificationWorker
import kz.fenvivik.flatfy.core.useractivity.UserActivityWorker
import kz.fenvivik.flatfy.notifications.NotificationService
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own links: notification taps and shared links open the screens they name. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

    @get:Rule
    val app = AppHost()

    private fun awaitBuilding(id: Int) = app.await("building $id") {
        ((app.screen as? MainFragment)?.currentFragment as? BuildingFragment)
            ?.takeIf { it.requireArguments().getInt("building_id") == id }
    }

    private val notificationService by lazy { Robolectric.buildService(NotificationService::class.java).create().get() }

    /** A push message from the backend, as Firebase hands it to the app, that links to [buildingId]. */
    private fun push(buildingId: Int, title: String) {
        val payload = """{"type":"com.jalvomex.sdk.service.deeplink.push.PushNotificationPayload.LinkNavigation",""" +
            """"sitePage":{"route":"building/view","params":"building_id=$buildingId","locale":"ru-RU"}}"""
        val message = Bundle().apply {
            putString("title", title)
            putString("body", "New prices")
            putString("payload", payload)
        }
        notificationService.onMessageReceived(RemoteMessage(message))
    }

    @Test
    fun tappingPushNotificationsOpensTheirBuildings() {
        app.start()
        app.onboard()
        push(1006, "Koktobe View")
        // A notification's id is the millisecond it is posted in: the next push comes in a later one.
        val posted = System.currentTimeMillis()
        app.awaitTrue("a later millisecond") { System.currentTimeMillis() > posted }
        push(1008, "Green Quarter")

        val notifications = app.notifications.associateBy { shadowOf(it).contentTitle.toString() }
        app.tap(notifications.getValue("Koktobe View"))
        awaitBuilding(1006)
        // A user's pause: the main router drops a command within half a second of the last one.
        app.pause(600)
        app.tap(notifications.getValue("Green Quarter"))
        awaitBuilding(1008)
    }

    @Test
    fun aBuildingClosedAfterItsNotificationStaysClosedOnRecreate() {
        app.start()
        app.onboard()
        push(1008, "Green Quarter")
        app.tap(app.notifications.single())
        val building = awaitBuilding(1008)
        // A user's pause: the main router drops a command within half a second of the last one.
        app.pause(600)
        app.touch(building.requireView().findViewById(R.id.btnBuildingDetailsBack)!!)
        app.awaitTrue("building closed") { (app.screen as MainFragment).currentFragment !is BuildingFragment }

        // A rotation or a language change: the restored activity keeps its stack.
        app.controller.recreate()
        app.pause(2000)
        assertFalse("building reopened", (app.screen as MainFragment).currentFragment is BuildingFragment)
    }

    @Test
    fun userActivityNotificationOpensItsListing() {
        val application = RuntimeEnvironment.getApplication() as JalvomexApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(
            application,
            Configuration.Builder().setWorkerFactory(application.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        val driver = WorkManagerTestInitHelper.getTestDriver(application)!!
        val workManager = WorkManager.getInstance(application)
        app.start()
        app.onboard()

        // The main screen starts the flow; each run sets the timer of the next, whose time is let
        // pass here, until a run finds no apartment opened and sends its notification.
        val notification = app.await("user-activity notification") {
            listOf(UserActivityWorker.TAG, NotificationWorker.TAG)
                .flatMap { workManager.getWorkInfosForUniqueWork(it).get() }
                .filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { driver.setInitialDelayMet(it.id) }
            app.notifications.lastOrNull()
        }
        assertEquals(application.getString(R.string.user_activity_objects_title), shadowOf(notification).contentTitle)

        // The link's tab is chosen half a second after the listing shows; on a slow network (the
        // backend held) the tab counts come in after that, and the apartments tab stays chosen.
        synchronized(app.server.store) {
            app.tap(notification)
            app.awaitTrue("listing page") { app.activity.findViewById<ViewPager2>(R.id.pagerMain)?.currentItem == 1 }
            app.idle(600)
        }
        val listing = app.await("listing with its counts") {
            (app.screen as MainFragment).childFragmentManager.fragments.single { it is ListingFragment }.requireView()
                .takeIf { it.isShown && !(it.findViewById<ViewGroup>(R.id.containerMainListingTabs)!!.getChildAt(0) as TabListing).badgeText.isNullOrBlank() }
        }
        val page = listing.findViewById<ViewPager2>(R.id.pagerMainListing)!!.currentItem
        assertEquals(ListingTabType.SALE, (listing.findViewById<ViewGroup>(R.id.containerMainListingTabs)!!.getChildAt(page) as TabListing).tabType)
    }

    @Test
    fun openMapNotificationOpensTheMap() {
        val application = RuntimeEnvironment.getApplication() as JalvomexApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(
            application,
            Configuration.Builder().setWorkerFactory(application.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        app.start()
        app.onboard()
        app.click(app.activity.findViewById<View>(R.id.btnMainListing)!!)
        app.awaitTrue("listing page") { app.activity.findViewById<ViewPager2>(R.id.pagerMain)?.currentItem == 1 }

        // The notification the user-activity flow sends a user with a chosen city who has not looked at the map.
        val payload = Json.encodeToString(UserActivityNotification.serializer(), UserActivityNotification.OpenMap)
        WorkManager.getInstance(application).enqueue(
            OneTimeWorkRequestBuilder<NotificationWorker>().setInputData(workDataOf(NotificationWorker.NOTIFICATION_TYPE_KEY to payload)).build()
        )
        val notification = app.await("map notification") { app.notifications.lastOrNull() }
        assertEquals(application.getString(R.string.user_activity_initial_engage_title), shadowOf(notification).contentTitle)

        // A user's pause: the main router drops a command within half a second of the last one.
        app.pause(600)
        app.tap(notification)
        app.awaitTrue("map page") { app.activity.findViewById<ViewPager2>(R.id.pagerMain)?.currentItem == 0 }
    }

    @Test
    fun sharedBuildingLinkOpensThatBuilding() {
        app.start()
        app.onboard()
        app.click(app.activity.findViewById<View>(R.id.btnMainListing)!!)
        app.click("Orbita Park")
        app.click(awaitBuilding(1001).requireView().findViewById<View>(R.id.btnBuildingDetailsShare)!!)

        val chooser = app.await("share sheet") { shadowOf(app.activity).nextStartedActivity }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("https://jalvomex\\.page\\.link/\\w+").find(text)!!.value
        assertEquals("Have a look: $link", text)

        // A user's pause: the main router drops a command within half a second of the last one.
        app.pause(600)
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        awaitBuilding(1001)
    }
}
