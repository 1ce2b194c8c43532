/*
 * Opens Orbita Park, clicks its first render to reach GalleryFragment, then clicks the first
 * clickable view inside the gallery's first item and expects GalleryFullscreenFragment. clickable
 * searches the view tree because the item's click listener may sit on an inner view.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenFragment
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
        // A view with its own listener wins before any of its children is searched.
        root.hasOnClickListeners() -> root
        // Children are searched depth-first in index order, so the earliest subtree with a
        // listener supplies the result.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { clickable(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tapOnAGalleryPictureOpensItFullScreen() {
        app.start()
        app.onboard()
        app.click("Listing")
        app.click("Orbita Park")
        val render = app.await("a render") {
            // A ViewPager2's only child is its inner RecyclerView, whose first child is the render
            // page shown.
            app.view<ViewPager2>(R.id.pagerBuildingRenders).let { (it.getChildAt(0) as RecyclerView).getChildAt(0) }
        }
        app.pause(600)
        app.click(render)
        app.awaitFragment<GalleryFragment>()
        // The await lasts until the gallery's first item exists and holds a clickable view.
        val picture = app.await("a gallery picture") { clickable(app.view<RecyclerView>(R.id.rvGallery).getChildAt(0)) }
        app.pause(600)
        app.click(picture)
        app.awaitFragment<GalleryFullscreenFragment>()
    }
}
