/*
 * Seeds favorites straight into the server store's user before the app starts, signs that user in,
 * and checks the favorites screen. One test removes a favorite building, clicks Undo on the snack,
 * lets the snack's animation run out, and requires the favorite to survive both then and after the
 * activity is recreated. ShadowChoreographer is paused and unpaused around those steps to control
 * when frames, and so the snack's countdown, run. The other test touches the tab titles and reads
 * the pager's current page.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.time.Instant
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @get:Rule
    val host = AppHost()

    @After
    fun forgetAccount() {
        System.clearProperty("stub.google.account")
    }

    @Test
    fun undoKeepsTheRemovedFavorite() {
        // The lambda sets the email when the user is created; the returned object is kept so later
        // asserts read its live favorites.
        val user = host.server.store.findOrCreateUser("email:dana@example.com") { it.email = "dana@example.com" }
        // 1001 is Orbita Park, which the awaited favorite row must show.
        user.favoriteBuildings[1001] = Instant.now()
        System.setProperty("stub.google.account", "dana@example.com")
        host.start()
        host.onboard()
        host.click("Profile")
        host.click(R.id.btnProfileAuthorize)
        host.click(R.id.btnAuthGoogle)
        // A shown Sign out button means sign-in finished and the profile switched to the signed-in
        // state.
        host.await("signed in") { host.activity.findViewById<View>(R.id.btnProfileSignOut)?.takeIf { it.isShown } }
        host.click("Favorites")
        val item = host.await("the favorite building") {
            // findViewHolderForAdapterPosition(0) is the first bound row, or null until the list
            // has one.
            host.activity.findViewById<RecyclerView>(R.id.rvMainFavoriteBuildings)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.takeIf { host.findText("Orbita Park", it) != null }
        }

        // Frames wait for the clock, so the snack's animation does not run out at once.
        ShadowChoreographer.setPaused(true)
        // The favorite button hands its clicks to the button inside it.
        host.click(item.findViewById<ViewGroup>(R.id.btnBuildingItemFavorite)!!.getChildAt(0))
        // The snack is the first child added to the restore container.
        val snack = host.await("the undo snack") { host.activity.findViewById<ViewGroup>(R.id.containerRestore)?.getChildAt(0) }
        host.click(snack.findViewById<View>(R.id.btnSnackFavoriteRestoreUndo)!!)
        // Robolectric draws nothing: the snack's 3-second animation runs out as the parent's drawing
        // of a removed, still animating child runs it.
        snack.animation?.getTransformation(SystemClock.uptimeMillis() + 3_000, Transformation())
        // Gives the undo and the run-out animation time to take effect before the check.
        host.pause(2_000)

        // After Undo the removal did not reach the server's user.
        assertTrue(1001 in user.favoriteBuildings)

        // A rotation or a language change: the favorites come back with their view model. Frames
        // run at once again, so a snack shown now runs out its 3 seconds.
        ShadowChoreographer.setPaused(false)
        // A short idle lets frames run again before the activity is rebuilt.
        host.idle(50)
        // recreate destroys and rebuilds the activity through its ActivityController, as a
        // configuration change would.
        host.controller.recreate()
        host.pause(2_000)

        // Two seconds after recreation, an undone removal must not have been sent again.
        assertTrue("the undone removal made again", 1001 in user.favoriteBuildings)
    }

    @Test
    fun aTouchOnATabsTitleOpensItsPage() {
        val user = host.server.store.findOrCreateUser("email:dana@example.com") { it.email = "dana@example.com" }
        user.favoriteBuildings[1001] = Instant.now()
        // A favorite layout gives the Apartments page content as well.
        user.favoriteLayouts[2004] = Instant.now()
        host.start()
        host.onboard()
        host.signInByTouch("dana@example.com")
        host.pause(600)
        host.touch(host.view<View>(R.id.btnMainFavorites))
        val pager = host.view<ViewPager2>(R.id.pagerMainFavorites)
        host.pause(600)

        host.touch(host.view<View>(R.id.tvMainFavoritesTabApartments))
        // Page 1 is Apartments and page 0 Buildings; currentItem changes once the pager moves.
        host.awaitTrue("the Apartments page") { pager.currentItem == 1 }
        host.pause(600)
        host.touch(host.view<View>(R.id.tvMainFavoritesTabBuildings))
        host.awaitTrue("the Buildings page") { pager.currentItem == 0 }
    }
}
