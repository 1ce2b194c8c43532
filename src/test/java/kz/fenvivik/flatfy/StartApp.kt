/*
 * Starts the app the way the launcher would under Robolectric and lets it run for about three
 * seconds. It then prints the chain from application to activity to root screen, with that
 * screen's visible child fragments and every shown text, and saves the window as a PNG. AppHost,
 * as a JUnit rule, holds the controller that this method assigns. Its screen and activity are read
 * back only after that assignment and the wait.
 */
package kz.fenvivik.flatfy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import kz.fenvivik.flatfy.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B surefire:test -Dtest=StartApp`), not a test: its name keeps
 * it out of `mvn -B test`. Robolectric creates the application from the manifest; this starts the
 * backend stand-in and the activity of the launcher intent, lets the first screen load, prints it
 * and writes target/start-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val host = AppHost()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The two !! and the check make the run fail right here, with the intent in the message,
        // if the manifest has no launcher entry or names another activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        check(intent.component!!.className == MainActivity::class.java.name) { "launcher: $intent" }
        host.controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Thirty rounds, each giving the host 100 ms of idle and then sleeping 100 ms of real
        // time, so that posted work and background threads both get about three seconds.
        repeat(30) {
            host.idle(100)
            Thread.sleep(100)
        }

        val screen = host.screen!!
        // Only visible child fragments are listed, by simple class name, so hidden pages in the
        // back stack stay out of the printout.
        val flow = screen.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        println("${app.javaClass.simpleName} → ${host.activity.javaClass.simpleName} → ${screen.javaClass.simpleName} $flow")
        texts(screen.requireView()).forEach { println("  $it") }

        val root = host.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if that is
        // zero. NATIVE graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-app.png")
        // The quality argument has no effect for lossless PNG. The path is relative to the working
        // directory, and use closes the stream even when compress fails.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
    }

    /**
     * Walks the tree depth-first in child order. isShown also checks ancestors, so a hidden group
     * drops its whole subtree. Blank texts and non-text leaves add nothing, and an EditText counts
     * as a TextView.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
