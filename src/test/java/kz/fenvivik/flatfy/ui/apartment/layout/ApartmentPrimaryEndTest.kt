/*
 * Opens primary-market layout 2004 by deep link, drags the picture pager up by its full height,
 * and then drags the details to their end. It finally touches the show-all-attributes button as a
 * finger would. The test passes only if the attributes sheet appears, so the button must not lie
 * under the lead bar once scrolled to.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.content.Intent
import android.view.View
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.apartment.attrs.ApartmentAttrsFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The end of a layout's details, scrolled to by a finger, lies above the lead bar and takes a touch. */
@RunWith(RobolectricTestRunner::class)
class ApartmentPrimaryEndTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun allAttributesAtTheEndOpenTheAttributes() {
        host.start()
        host.onboard()
        // Layout 2004 of Medeu Heights, from a tapped notification's link: six attributes after the ceiling height.
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/primary_market/2004"))
        // Fetched before any scrolling, and this same view is touched at the end.
        val allAttributes = host.view<View>(R.id.btnApartmentDetailsShowAttrs)
        host.pause(500)
        // The pictures are dragged up first: at 320x470 they leave the details' middle below the window.
        val pictures = host.view<View>(R.id.pagerApartmentImages)
        host.drag(pictures, -pictures.height.toFloat())
        val scroll = host.view<View>(R.id.scrollApartmentDetails)
        // Up to 30 drags of half the scroll view's height. Once canScrollVertically(1) turns
        // false, the remaining rounds do nothing, and the cap keeps the loop finite.
        repeat(30) { if (scroll.canScrollVertically(1)) host.drag(scroll, -scroll.height / 2f) }
        host.pause(500)
        // A touch lands at the button's spot on screen, so a bar lying over it would take the
        // touch, and the wait on the next line would run out.
        host.touch(allAttributes)
        host.awaitFragment<ApartmentAttrsFragment>()
    }
}
