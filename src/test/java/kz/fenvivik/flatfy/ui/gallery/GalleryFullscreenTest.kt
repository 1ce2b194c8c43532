/*
 * Two tests open a building's gallery and then one picture full screen. The second also checks
 * that when a pinch ends, the remaining finger pans the image by its own movement. openFullScreen
 * goes from the listing to Orbita Park, then to its first render page, the first gallery item's
 * clickable view and GalleryFullscreenFragment. The pinch test builds its MotionEvents by hand and
 * sends them to the window's decor view. It then compares the PhotoView image matrix's X
 * translation before and after the remaining finger moves.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoView
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A building's renders → its gallery → a tap on a picture opens it full screen. */
@RunWith(RobolectricTestRunner::class)
class GalleryFullscreenTest {

    @get:Rule
    val app = AppHost()

    /** The first view under [root] that takes clicks. */
    private fun clickable(root: View): View? = when {
        root.hasOnClickListeners() -> root
        // The search is depth first, in child order. The first view with a click listener wins,
        // and the result is null if none has one.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { clickable(root.getChildAt(it)) }
        else -> null
    }

    private fun openFullScreen() {
        app.start()
        app.onboard()
        app.click("Listing")
        app.click("Orbita Park")
        val render = app.await("a render") {
            // The first child of ViewPager2 is its inner RecyclerView, whose first child is the
            // first laid-out page. It is null until layout, so the await retries.
            app.view<ViewPager2>(R.id.pagerBuildingRenders).let { (it.getChildAt(0) as RecyclerView).getChildAt(0) }
        }
        app.pause(600)
        app.click(render)
        app.awaitFragment<GalleryFragment>()
        val picture = app.await("a gallery picture") { clickable(app.view<RecyclerView>(R.id.rvGallery).getChildAt(0)) }
        app.pause(600)
        app.click(picture)
        app.awaitFragment<GalleryFullscreenFragment>()
    }

    @Test
    fun tapOnAGalleryPictureOpensItFullScreen() = openFullScreen()

    @Test
    fun theFingerLeftAfterAPinchPansTheImageByItsOwnMove() {
        openFullScreen()
        app.pause(600)
        val photo = app.await("the full-screen photo") {
            app.activity.findViewById<PhotoView>(R.id.ivPhotoGalleryFullscreen)?.takeIf { it.isShown && it.drawable != null }
        }
        // Window coordinates are used because the events go to the decor view. x and y are the
        // photo's centre.
        val at = IntArray(2).also(photo::getLocationInWindow)
        val x = at[0] + photo.width / 2f
        val y = at[1] + photo.height / 2f
        val start = SystemClock.uptimeMillis()
        /** Sends [action] with the fingers from [firstId] on at [places] (x, y each). */
        fun send(time: Long, action: Int, firstId: Int, vararg places: Float) {
            // Places come in x, y pairs, so four floats make two pointers.
            val count = places.size / 2
            // Pointer ids are firstId plus the index. After the first finger lifts, firstId 1
            // keeps the second finger's id.
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = firstId + it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { this.x = places[2 * it]; this.y = places[2 * it + 1]; pressure = 1f; size = 1f } }
            // Every event shares the down time start and is stamped start + time, so the sequence
            // keeps its order.
            val event = MotionEvent.obtain(start, start + time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            app.activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        // A double tap zooms the image in.
        send(0, MotionEvent.ACTION_DOWN, 0, x, y)
        send(50, MotionEvent.ACTION_UP, 0, x, y)
        send(150, MotionEvent.ACTION_DOWN, 0, x, y)
        send(200, MotionEvent.ACTION_UP, 0, x, y)
        app.idle()
        // Two fingers pinch it, the first lifts, and the second goes on 10 px to the right.
        send(1000, MotionEvent.ACTION_DOWN, 0, x - 50, y)
        // Index 1 in the action bits marks the second pointer going down.
        send(1010, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, x - 50, y, x + 50, y)
        // The second finger moves 4 px per step, reaching x + 70 at step 5.
        for (i in 1..5) send(1010L + 16 * i, MotionEvent.ACTION_MOVE, 0, x - 50, y, x + 50 + 4f * i, y)
        fun translationX() = FloatArray(9).also { photo.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val before = translationX()
        // The action carries no index bits, so pointer index 0 (the first finger) lifts.
        send(1200, MotionEvent.ACTION_POINTER_UP, 0, x - 50, y, x + 70, y)
        // Finger 1 moves 2 px per step, from x + 70 to x + 80, which is 10 px in total.
        for (i in 1..5) send(1200L + 16 * i, MotionEvent.ACTION_MOVE, 1, x + 70 + 2f * i, y)
        // The pan must match the finger's 10 px, within 1 px, with no jump left over from the
        // pinch.
        assertEquals(10f, translationX() - before, 1f)
        send(1300, MotionEvent.ACTION_UP, 1, x + 80, y)
        app.idle()
    }
}
