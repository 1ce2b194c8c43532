/*
 * A JUnit rule that runs the app in Robolectric against a local BackendServer: before() starts the
 * server and points BuildConfig.API_ENV at it, start() launches MainActivity, and after() tears
 * the activity down, restores the API environment and stops the server. Tests drive the UI as a
 * user does through click, touch, drag and reach, which find shown views by text or id. Network
 * and database work runs on real threads while the main looper only moves when told, so await and
 * pause alternate stepping the looper clock with real sleeps until a condition holds or a timeout
 * fails with the shown texts and logged errors. Uncaught exceptions from any thread land in a
 * static field and are rethrown by idle as failures. Flows such as onboard and signIn chain these
 * steps, reading the confirmation code the backend made.
 */
package kz.fenvivik.flatfy

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.map.MapFragment
import kz.fenvivik.flatfy.ui.onboard.OnBoardFragment
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendServer

/**
 * The app's host in tests: the backend stand-in on a free port with the API environment pointed at
 * it, MainActivity started as the launcher starts it, and the main looper driven in steps.
 */
class AppHost : ExternalResource() {

    lateinit var server: BackendServer
    /**
     * Set by start or open; after() checks it is initialized, so a test that never starts the
     * activity still tears down.
     */
    lateinit var controller: ActivityController<MainActivity>
    /**
     * Read when the rule is built, before before() overwrites it, and put back in after().
     */
    private val defaultApiEnv = BuildConfig.API_ENV

    /**
     * Always the controller's current instance, which changes when open replaces the activity.
     */
    val activity: MainActivity get() = controller.get()

    /** The screen in the activity's container. */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.activityFragmentContainer)

    companion object {
        /**
         * The app's last uncaught exception. Crashlytics hands a crash on to the default handler,
         * and ends the JVM (the whole test run) when there is none.
         */
        @Volatile private var crash: Throwable? = null

        // Installed once for the JVM when the companion is first loaded; the handler only records
        // the error, so the run goes on and idle reports it.
        init {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        }
    }

    override fun before() {
        // The app keeps its language in a static field, which outlives a test: a new user starts
        // in the default one.
        JalvomexApplication.locale = Locale.US
        // Clears a crash left by an earlier test so it is not blamed on this one.
        crash = null
        server = BackendServer.start(port = 0)
        BuildConfig.API_ENV = ApiEnv.Local("127.0.0.1", server.port.toString())
    }

    override fun after() {
        // The activity goes through pause, stop and destroy in lifecycle order.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        BuildConfig.API_ENV = defaultApiEnv
        server.stop()
    }

    fun start(): MainActivity {
        // setup() takes the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Runs what is due on the main looper, after moving its clock by [millis]; a crash there fails the test. */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        // idleFor moves the looper clock and runs the tasks that come due on the way; idle runs
        // only what is due now.
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
        // The field is cleared before throwing, so the same crash is not reported twice.
        crash?.let { crash = null; throw AssertionError("the app crashed", it) }
    }

    /** Runs the looper, in looper time and real time (network and database threads), until [done]. */
    fun <T : Any> await(what: String, timeoutMillis: Long = 15_000, done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Each round moves the looper clock 50 ms, so delayed tasks come due even while real
            // time passes more slowly.
            idle(50)
            // An exception thrown by done, such as a view not attached yet, counts as not done.
            runCatching(done).getOrNull()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on screen: ${shownTexts()}; app errors: ${errors()}" }
            // The real sleep gives network and database threads time to finish.
            Thread.sleep(20)
        }
    }

    /**
     * Lets [millis] pass in real time and on the looper, as a user's pause does (the main router
     * takes one command each half second).
     */
    fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // The looper clock moves 50 ms per round, more than the 20 ms real sleep, so it never
            // falls behind real time.
            idle(50)
            Thread.sleep(20)
        }
    }

    fun awaitTrue(what: String, timeoutMillis: Long = 15_000, done: () -> Boolean) {
        // takeIf turns false into null, which keeps await waiting.
        await(what, timeoutMillis) { done().takeIf { it } }
    }

    /** The app's last logged errors, for a timeout's message. */
    private fun errors() = ShadowLog.getLogs().filter { it.type == Log.ERROR }.takeLast(8).map { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }

    /** The texts of the shown text views under [root], for a timeout's message. */
    fun shownTexts(root: View = activity.window.decorView): List<String> = when {
        // isShown also checks the ancestors, so a hidden subtree is skipped as a whole.
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        // Depth-first, in child order.
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view under [root] (the whole window by default) whose text is [text]. */
    fun findText(text: String, root: View = activity.window.decorView): TextView? {
        if (!root.isShown) return null
        // Only an exact match of the whole text counts.
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) {
            // The first match in depth-first order wins.
            for (i in 0 until root.childCount) findText(text, root.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** The shown view with [id], once it is there. */
    fun <T : View> view(id: Int): T = await("view $id") { activity.findViewById<T>(id)?.takeIf { it.isShown } }

    /** Every fragment of the activity, nested ones included. */
    fun fragments(manager: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The resumed screen of type [T], once it is there. */
    inline fun <reified T : Fragment> awaitFragment(): T =
        await(T::class.java.simpleName) { fragments().filterIsInstance<T>().firstOrNull { it.isResumed } }

    /** Clicks the shown view with [text], once it is there. */
    fun click(text: String) {
        // The click goes to the nearest clickable view, starting with the text view itself and
        // walking up its parents; first throws when none is clickable.
        await("text '$text'") { findText(text) }.let { view ->
            generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        // Runs the work the click posted before the next step.
        idle()
    }

    /** Clicks the shown view with [text] under the shown view [rootId] (a sheet's list, say), once it is there. */
    fun click(text: String, rootId: Int) {
        // The root is looked up afresh each round, so a sheet that is rebuilt is followed.
        await("text '$text'") { findText(text, view(rootId)) }.let { view ->
            generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        idle()
    }

    /** Clicks the shown view with the id [id], once it is there. */
    fun click(@IdRes id: Int) {
        click(view<View>(id))
    }

    fun click(view: View) {
        // A click on a hidden view would pass unnoticed, so it fails here instead.
        check(view.isShown) { "not shown: $view" }
        view.performClick()
        idle()
    }

    /** Touches the centre of [view] as a finger does: down and up there, taken by whatever is drawn on top. */
    fun touch(view: View) {
        // Window coordinates, the same space the decor view's dispatch uses.
        val at = IntArray(2).also(view::getLocationInWindow)
        touchAt(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Touches the window at [x], [y] (pixels) as a finger does. */
    fun touchAt(x: Float, y: Float) {
        // Down and up share one time, so the touch is a tap with no hold.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            // Sent to the decor view, so the topmost view that takes the touch at that point gets
            // it, as on a device.
            activity.window.decorView.dispatchTouchEvent(event)
            // The event goes back to the pool; it is not used after this.
            event.recycle()
        }
        idle()
    }

    /**
     * Drags a finger from the centre of [view] by [dx], [dy] pixels (negative [dy] moves up, scrolling
     * the content on) in slow steps, then holds still before lifting, so that nothing flings.
     */
    fun drag(view: View, dy: Float, dx: Float = 0f) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, time: Long, fraction: Float) {
            // Every event of the gesture shares the start as its down time; the position moves by
            // fraction of the offset.
            val event = MotionEvent.obtain(start, time, action, x + dx * fraction, y + dy * fraction, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start, 0f)
        // Twenty moves 16 ms apart, at fractions i/20: with dy = -300, move 5 is at 80 ms and 75
        // px above the start.
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, start + i * 16L, i / 20f)
        // A last move 300 ms later at the same point leaves no recent motion, so lifting starts no
        // fling.
        send(MotionEvent.ACTION_MOVE, start + 20 * 16L + 300, 1f)
        send(MotionEvent.ACTION_UP, start + 20 * 16L + 300, 1f)
        idle()
    }

    /**
     * Starts MainActivity for [intent] as the system starts it for a tapped notification or an
     * opened link: a new instance, which takes the old one's place.
     */
    fun open(intent: Intent): MainActivity {
        // The old activity is destroyed before the new one starts, as when the new instance takes
        // its place.
        controller.pause().stop().destroy()
        // The intent reaches the new activity as its launch intent.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    /** The notifications the app has posted, in no set order. */
    val notifications: List<Notification>
        get() = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps [notification]: its content intent starts the activity it names. */
    fun tap(notification: Notification): MainActivity = open(shadowOf(notification.contentIntent).savedIntent)

    /**
     * Onboarding as a new user goes through it: the country, then "Manual" location and the city
     * (or, with no [city], Allow: the device's location), then Next, Next and Later, up to the main
     * screen.
     */
    fun onboard(country: Country = Country.KZ, city: String? = "Almaty"): MainFragment {
        // A var, since the fragment is replaced when the activity is recreated.
        var onBoard = await("onboarding") { screen as? OnBoardFragment }
        val countries = await("countries") {
            // Waits until the country list has items, since view holders exist only then.
            onBoard.requireView().findViewById<RecyclerView>(R.id.rvCountryList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // This order is taken to match the list's positions; another country gives -1, so the view
        // holder is null and `!!` throws.
        val position = listOf(Country.KZ, Country.RO, Country.PL, Country.GE, Country.AZ, Country.UA).indexOf(country)
        // findViewHolderForAdapterPosition gives null for a row not laid out, which `!!` turns
        // into a failure.
        click(countries.findViewHolderForAdapterPosition(position)!!.itemView)
        // The new locale recreates the activity.
        onBoard = await("onboarding steps") { (screen as? OnBoardFragment)?.takeIf { it.isResumed && it !== onBoard } }
        // The current page's fragment is found by "f" plus the position, the tag ViewPager2's
        // FragmentStateAdapter gives a page when item ids equal positions.
        fun step(id: Int) = await("step button") {
            val pager = onBoard.requireView().findViewById<ViewPager2>(R.id.pagerOnboardSteps)
            onBoard.childFragmentManager.findFragmentByTag("f${pager?.currentItem}")?.view?.findViewById<View>(id)?.takeIf { it.isShown }
        }
        // With no city, the device location is chosen with Allow, found under that button's view.
        if (city == null) click("Allow", R.id.btnOnBoardLocationAllowOrNext) else {
            click(step(R.id.btnOnBoardLocationManual))
            click(city)
        }
        click(step(R.id.btnOnBoardStepNext))
        click(step(R.id.btnOnBoardStepNext))
        click(step(R.id.btnOnBoardNotificationsLater))
        return await("main screen") { screen as? MainFragment }
    }

    /** The [key] numbers of the features of [layer] that the Map tab shows on screen. */
    fun shownOnMap(layer: JalvomexMapLayerIdentifier, key: String): Set<Int> {
        // The first MapFragment found; the query needs its map view laid out.
        val mapView = fragments().filterIsInstance<MapFragment>().first().binding.mapView
        // The whole map view, in its own pixels.
        val screen = MapRect(0.0, 0.0, mapView.width.toDouble(), mapView.height.toDouble())
        // runBlocking holds the test thread until the suspend query returns; each feature must
        // carry [key], or `!!` throws, and its number is cut to an Int.
        return runBlocking { MbxAndroidMapView(mapView).queryVisibleFeatures(screen, setOf(layer.value)) }
            .map { it.feature.getNumberAttribute(key)!!.toInt() }.toSet()
    }

    /** Signs in by e-mail as a person does: Profile → sign in → the e-mail → the code the backend made. */
    fun signIn(email: String) {
        click(view<View>(R.id.btnMainProfile))
        // The pause lets the main router take this command before the next one.
        pause(600)
        click(view<View>(R.id.btnProfileAuthorize))
        view<EditText>(R.id.inputAuthPhoneEmail).setText(email)
        pause(600)
        click(view<View>(R.id.btnAuthSignIn))
        val boxes = view<ViewGroup>(R.id.inputAuthSmsConfirm)
        // One digit per box, in box order.
        server.lastCode(email)!!.forEachIndexed { i, digit -> (boxes.getChildAt(i) as EditText).setText("$digit") }
        click(view<View>(R.id.btnAuthConfirm))
        // Waits for the signed-in profile, where the sign-out button shows.
        view<View>(R.id.btnProfileSignOut)
        // The code sheet must also be gone, so later steps do not find views on it.
        awaitTrue("code sheet closed") { activity.findViewById<View>(R.id.inputAuthSmsConfirm) == null }
    }

    /**
     * The shown view with [id], brought into sight as a finger does: while it lies below the bottom
     * of the scroll view that holds it (or of the window), that scroll view is dragged up.
     */
    fun reach(@IdRes id: Int): View {
        val target = view<View>(id)
        // The nearest ancestor that scrolls vertically, if any.
        val scroller = generateSequence(target.parent as? View) { it.parent as? View }
            .firstOrNull { it is NestedScrollView || it is ScrollView }
        val at = IntArray(2)
        // At most twenty drags; after that the target is returned even if still out of sight.
        repeat(20) {
            if (scroller == null || !scroller.canScrollVertically(1)) return target
            scroller.getLocationInWindow(at)
            // The visible bottom is the lower of the scroller's inner bottom and the window's: a
            // scroller at y 200, 1600 px high, in a 1280 px window gives 1280.
            val bottom = minOf(at[1] + scroller.height - scroller.paddingBottom, activity.window.decorView.height)
            target.getLocationInWindow(at)
            // The target's bottom edge must be at or above that line.
            if (at[1] + target.height <= bottom) return target
            // A third of the scroller's height per drag, upwards, moves the content on.
            drag(scroller, -scroller.height / 3f)
        }
        return target
    }

    /**
     * Signs in by e-mail by touch alone: Profile → Sign in → the e-mail typed in its field → Sign in
     * → the code the backend made, typed into the boxes as the focus moves → Confirm.
     */
    fun signInByTouch(email: String) {
        touch(view<View>(R.id.btnMainProfile))
        pause(600)
        touch(reach(R.id.btnProfileAuthorize))
        pause(600)
        // The touch gives the field focus; the text is then set on whatever holds focus, and a
        // cast exception fails the test when that is not an EditText.
        touch(view<EditText>(R.id.inputAuthPhoneEmail))
        (activity.window.decorView.findFocus() as EditText).setText(email)
        pause(600)
        touch(reach(R.id.btnAuthSignIn))
        val boxes = view<ViewGroup>(R.id.inputAuthSmsConfirm)
        pause(600)
        // Reached before typing, since the last digit starts the sign-in and there is then no time
        // to scroll.
        val confirm = reach(R.id.btnAuthConfirm)
        touch(boxes.getChildAt(0))
        // Each digit goes into the box that holds focus, which is how the focus move between boxes
        // is followed.
        server.lastCode(email)!!.forEach { digit -> (activity.window.decorView.findFocus() as EditText).append("$digit") }
        // The last digit starts the sign-in; Confirm is touched at once, before the sheet closes.
        touch(confirm)
        // Waits for the signed-in profile before checking that the sheet has closed.
        view<View>(R.id.btnProfileSignOut)
        awaitTrue("code sheet closed") { activity.findViewById<View>(R.id.inputAuthSmsConfirm) == null }
    }
}
