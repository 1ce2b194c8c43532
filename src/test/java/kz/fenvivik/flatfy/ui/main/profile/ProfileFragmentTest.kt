package kz.fenvivik.flatfy.ui.main.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowView
import stubs.backend.RealtyForm

/** A signed-in user's profile, by touch at a phone's size: My listings and the edit sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileFragmentTest {

    @get:Rule
    val app = AppHost()

    @Test
    fun touchOnMyListingsOpensTheUsersListings() {
        // A user who saved a listing as a draft before.
        val store = app.server.store
        val user = store.findOrCreateUser("email:seller@example.com") { it.email = "seller@example.com" }
        store.newForm(user).isPreDraft = false
        app.start()
        app.onboard()
        app.signInByTouch("seller@example.com")

        val title = app.await("My listings") { app.view<TextView>(R.id.tvProfileAccountRealtyObjects).takeIf { it.text.endsWith("(1)") } }
        app.touch(title)

        app.awaitFragment<ProfileRealtiesFragment>()
        app.awaitTrue("the draft counted") { app.view<TabListing>(R.id.tabProfileRealtiesDrafts).badgeText == "1" }
    }

    /** A seller with [count] drafts on the server signs in by touch and opens My listings' Drafts; gives the drafts. */
    private fun openDrafts(count: Int): List<RealtyForm> {
        val store = app.server.store
        val user = store.findOrCreateUser("email:seller@example.com") { it.email = "seller@example.com" }
        val drafts = List(count) { store.newForm(user).apply { isPreDraft = false } }
        app.start()
        app.onboard()
        app.signInByTouch("seller@example.com")
        app.touch(app.await("My listings") { app.view<TextView>(R.id.tvProfileAccountRealtyObjects).takeIf { it.text.endsWith("($count)") } })
        app.pause(600)
        app.touch(app.view<View>(R.id.tabProfileRealtiesDrafts))
        app.pause(600)
        return drafts
    }

    @Test
    fun anUndoneDraftDeletionStaysUndoneWhenTheActivityIsRecreated() {
        val store = app.server.store
        val draft = openDrafts(1).single()

        // Frames wait for the clock, so the snack's 3-second undo window does not run out at once.
        ShadowChoreographer.setPaused(true)
        app.touch(app.view<View>(R.id.btnItemProfileRealtyDetailsDelete))
        val undoWindow = app.view<View>(R.id.viewFillSnackRealtyRestore).animation!!
        app.touch(app.view<View>(R.id.btnSnackRealtyRestore))
        // The draft is back in the list.
        app.view<View>(R.id.btnItemProfileRealtyDetailsDelete)
        // A phone drops the animation of the removed snack without ending it; Robolectric runs it on.
        undoWindow.setAnimationListener(null)
        // Frames run at once again: a snack shown now runs out its 3 seconds.
        ShadowChoreographer.setPaused(false)
        app.idle(50)
        // A rotation or a language change: the drafts page comes back with its view model.
        app.controller.recreate()
        app.pause(2_000)

        assertTrue("the restored draft deleted on the server", draft.id in store.forms)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fiveDraftsDeletedInQuickSuccessionAreAllDeletedOnTheServer() {
        val store = app.server.store
        // The window draws as a phone's does: a snack's undo window, a view animation, runs only while drawn.
        ShadowView.setUseRealDrawTraversals(true)
        try {
            val drafts = openDrafts(5)

            // Frames wait for the clock, so all five deletions fall within the first snack's 3 seconds.
            ShadowChoreographer.setPaused(true)
            val list = app.view<RecyclerView>(R.id.rvProfileRealtyDrafts)
            val snacks = app.view<ViewGroup>(R.id.containerProfileRealtiesRestore)
            repeat(5) { i ->
                // The top draft's Delete: the snacks drawn over it take no touch.
                app.touch(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnItemProfileRealtyDetailsDelete)!!)
                app.await<RecyclerView>("its snack, and the next draft moved up into its place") {
                    list.takeIf { snacks.childCount == minOf(i + 1, 4) && it.adapter!!.itemCount == 4 - i && !it.hasPendingAdapterUpdates() && !it.isAnimating }
                }
            }
            // Every undo window runs out.
            app.idle(3_500)
            app.pause(2_000)

            assertEquals("drafts left on the server", emptyList<Int>(), drafts.map { it.id }.filter { it in store.forms })
        } finally {
            ShadowChoreographer.setPaused(false)
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    @Test
    fun changedEmailSignsInToTheSameUser() {
        app.start()
        app.onboard()
        app.signInByTouch("old.mail@example.com")

        app.touch(app.reach(R.id.btnProfileAccount))
        app.pause(600)
        app.touch(app.view<EditText>(R.id.inputProfileName))
        (app.activity.window.decorView.findFocus() as EditText).setText("Aigerim")
        app.touch(app.view<EditText>(R.id.inputProfileEmail))
        (app.activity.window.decorView.findFocus() as EditText).setText("new.mail@example.com")
        app.touch(app.reach(R.id.btnProfileSaveChanges))
        app.awaitTrue("the new e-mail saved") { app.server.store.users.values.single().email == "new.mail@example.com" }
        app.pause(600)
        app.touch(app.reach(R.id.btnProfileSignOut))
        app.await("the signed-out profile") { app.activity.findViewById<View>(R.id.btnProfileAuthorize)?.takeIf { it.isShown } }

        app.signInByTouch("new.mail@example.com")
        app.await("the user's name on the profile") { app.findText("Aigerim") }
        assertEquals(listOf("new.mail@example.com"), app.server.store.users.values.map { it.email })
    }
}
