package kz.fenvivik.flatfy.ui.realty

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.ChipGroup
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView
import kz.fenvivik.flatfy.ui.realty.add.RealtyAddFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in e-mail user adds a listing from the main screen's "Add": fills the form, confirms
 * a phone, previews and publishes it, then edits its price from "My realties".
 */
@RunWith(RobolectricTestRunner::class)
class RealtyFormTest {

    @get:Rule
    val app = AppHost()

    private fun type(id: Int, text: String) = app.view<InputTitledView>(id).input.setText(text)

    /** A seller fills the form (the price only if [price] is given) and confirms the phone; gives the Publish button. */
    private fun fillFormAndConfirmPhone(price: String?): TextView {
        app.start()
        app.onboard()
        app.signIn("seller@example.com")
        app.pause(600)
        app.click(app.view<View>(R.id.btnMainAddRealty))
        app.pause(600)
        app.click("Owner")

        app.click(app.view<View>(R.id.checkRealtyAddTypeApartment))
        app.pause(600)
        app.click(app.view<View>(R.id.inputRealtyAddAddress))
        app.view<EditText>(R.id.inputRealtyFormSearch).setText("Tole")
        app.pause(600)
        app.click("Tole Bi St 120", R.id.rvRealtyFormSearchResults)
        app.click(app.view<ChipGroup>(R.id.chipRealtyAddApartmentRooms).getChildAt(1))
        app.click(app.view<ChipGroup>(R.id.chipRealtyAddApartmentBeds).getChildAt(0))
        type(R.id.inputRealtyAddApartmentArea, "54")
        type(R.id.inputRealtyAddFloor, "5")
        // The floor count is the picked house's, from its feature on the map.
        app.awaitTrue("the house's floor count") { app.view<InputTitledView>(R.id.inputRealtyAddBuildingFloor).input.text.toString() == "14" }
        price?.let { type(R.id.inputRealtyAddPrice, it) }

        // Three photos as the system photo picker returns them.
        app.click(app.view<View>(R.id.btnRealtyAddPhotoAdd))
        returnFromPicker(List(3) { photo() })
        app.awaitTrue("photos uploaded") { app.server.store.forms.values.single().images.count { it.bytes != null } == 3 }

        // An e-mail user has no phone: the button asks for one, and its code adds it.
        type(R.id.inputRealtyAddContactName, "Aigul")
        type(R.id.inputRealtyAddContactPhone, "+77015551234")
        val confirm = app.view<TextView>(R.id.btnRealtyAddPublishConfirm)
        app.click(confirm)
        val boxes = app.view<ViewGroup>(R.id.inputRealtyAddContactPhoneSms)
        app.server.lastCode("+7 (701) 555-12-34")!!.forEachIndexed { i, digit -> (boxes.getChildAt(i) as EditText).setText("$digit") }
        app.click(confirm)
        app.awaitTrue("phone added") { confirm.text == "Publish" }

        // The form saves itself a second after the last change.
        app.pause(1500)
        return confirm
    }

    @Test
    fun addPreviewPublishAndEditListing() {
        fillFormAndConfirmPhone(price = "45000000")
        app.click(app.view<View>(R.id.progressRealtyAdd))
        app.pause(600)
        app.click(app.view<View>(R.id.btnRealtyPreview))
        app.click(app.view<View>(R.id.btnRealtyPreviewPublish))
        val form = app.await("published") { app.server.store.forms.values.singleOrNull { it.isPublished } }
        assertEquals(
            listOf("sale", "Tole Bi St 120", "2", "54.0", "14", "45000000"),
            listOf("object_offer_type", "address", "room_count", "area", "floor_count", "price").map { form.str(it) },
        )
        app.awaitTrue("form closed") { app.activity.findViewById<View>(R.id.pagerRealtyForm) == null }

        app.click(app.view<View>(R.id.btnMainProfile))
        app.pause(600)
        app.click(app.view<View>(R.id.containerProfileAccountRealtyObjects))
        assertEquals("Tole Bi St 120", app.view<TextView>(R.id.tvItemProfileRealtyDetailsBuildingName).text.toString())
        app.pause(600)
        app.click(app.view<View>(R.id.btnItemProfileRealtyDetailsEdit))
        app.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        type(R.id.inputRealtyAddPrice, "44000000")
        app.click(app.view<View>(R.id.btnRealtyAddSaveDraft))
        app.awaitTrue("new price in the backend") { form.str("price") == "44000000" }
    }

    @Test
    fun editedDraftScrollsToSaveDraft() {
        openAddForm()
        app.touch(app.view<View>(R.id.checkRealtyAddTypeApartment))
        app.pause(600)
        app.touch(dragTo(app.view<View>(R.id.inputRealtyAddAddress)))
        app.view<EditText>(R.id.inputRealtyFormSearch).setText("Tole")
        app.pause(600)
        app.touch(app.await("address found") { app.findText("Tole Bi St 120") })
        app.pause(1500)
        app.touch(dragTo(app.view<View>(R.id.btnRealtyAddSaveDraft)))
        val draft = app.await("draft saved") { app.server.store.forms.values.singleOrNull()?.takeIf { it.str("address") == "Tole Bi St 120" } }
        app.awaitTrue("form closed") { app.activity.findViewById<View>(R.id.pagerRealtyForm) == null }

        // Profile → My listings → Drafts → Edit: the filled form scrolls by drags down to its price and on to Save draft.
        app.touch(app.view<View>(R.id.btnMainProfile))
        app.pause(600)
        app.touch(app.view<View>(R.id.tvProfileAccountRealtyObjects))
        app.pause(600)
        app.touch(app.view<View>(R.id.tabProfileRealtiesDrafts))
        app.pause(600)
        app.touch(dragTo(app.view<View>(R.id.btnItemProfileRealtyDetailsEdit), app.view(R.id.rvProfileRealtyDrafts)))
        // The later steps are inflated off the main thread: the looper's clock moves slower than
        // real time until the form has them all, as on a phone where they arrive while the address
        // cell's transition runs.
        val end = System.currentTimeMillis() + 15_000
        while (app.activity.findViewById<View>(R.id.btnRealtyAddSaveDraft) == null && System.currentTimeMillis() < end) {
            app.idle(16)
            Thread.sleep(40)
        }
        app.pause(1000)
        dragTo(app.view<View>(R.id.inputRealtyAddPrice))
        type(R.id.inputRealtyAddPrice, "44000000")
        app.touch(dragTo(app.view<View>(R.id.btnRealtyAddSaveDraft)))
        app.awaitTrue("new price in the backend") { draft.str("price") == "44000000" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun stepCounterOpensStepsPopup() {
        openAddForm()
        val counter = app.await("step counter") { app.activity.findViewById<TextView>(R.id.tvRealtyAddStepCount)?.takeIf { it.text == "/6" } }

        app.touch(counter)
        assertTrue(app.awaitFragment<RealtyAddFragment>().stepsPopup.isShowing)
    }

    @Test
    fun toolbarBackTakesThePreviewBackToTheFormAndClosesIt() {
        openAddForm()
        app.touch(app.view<View>(R.id.progressRealtyAdd))
        val pager = app.view<ViewPager2>(R.id.pagerRealtyForm)
        app.awaitTrue("preview page") { pager.currentItem == 1 }
        val toolbar = app.view<Toolbar>(R.id.toolbarRealtyAdd)
        val back = app.await("toolbar back") { toolbar.children.firstOrNull { it is ImageButton }?.takeIf { it.isShown } }

        app.touch(back)
        app.awaitTrue("form page") { pager.currentItem == 0 }
        app.pause(600)
        app.touch(back)
        app.awaitTrue("form closed") { app.activity.findViewById<View>(R.id.pagerRealtyForm) == null }
    }

    /** On the preview of the listing, collapsed by a drag, a touch on the toolbar's back arrow leaves the preview. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun collapsedPreviewsToolbarBackLeavesThePreview() {
        openAddForm()
        app.touch(app.view<View>(R.id.progressRealtyAdd))
        app.pause(600)
        app.touch(app.reach(R.id.btnRealtyPreview))
        val toolbar = app.view<Toolbar>(R.id.toolbarRealtyPreviewDetails)
        val scroll = app.view<View>(R.id.scrollRealtyPreviewDetails)
        repeat(6) { if ((toolbar.parent as View).alpha < 1f) app.drag(scroll, -scroll.height / 2f) }
        app.awaitTrue("toolbar shown") { (toolbar.parent as View).alpha == 1f }
        app.touch(toolbar.children.first { it is ImageButton })
        app.awaitTrue("preview left") { app.activity.findViewById<View>(R.id.toolbarRealtyPreviewDetails) == null }
    }

    /** A signed-in seller opens the add form from the main screen's Add as an owner. */
    private fun openAddForm() {
        app.start()
        app.onboard()
        app.signIn("seller@example.com")
        app.pause(600)
        app.touch(app.view<View>(R.id.btnMainAddRealty))
        app.pause(600)
        app.touch(app.await("role Owner") { app.findText("Owner") })
        app.pause(600)
    }

    /** Drags [scroll] (the form by default) up until [target] is wholly in sight; gives [target]. */
    private fun dragTo(target: View, scroll: View = app.view(R.id.scrollRealtyAdd)): View {
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        repeat(80) {
            if (top(target) >= top(scroll) && top(target) + target.height <= top(scroll) + scroll.height) return target
            app.drag(scroll, dy = -scroll.height * 0.8f)
            app.pause(300)
        }
        throw AssertionError("${target.resources.getResourceEntryName(target.id)} out of reach: scrolled to ${scroll.scrollY}")
    }

    /**
     * A drag of the form stops with the second step's header pushing the pinned first one up by
     * 10px: the form scrolls back by those 10px, the pinned header whole at the top and the next
     * one right below it.
     */
    @Test
    fun aPinnedHeaderPushedUpALittleScrollsBackIntoSight() {
        openAddForm()
        app.view<View>(R.id.btnRealtyAddSaveDraft)
        app.pause(1000)
        val scroll = app.view<View>(R.id.scrollRealtyAdd)
        val first = app.view<View>(R.id.realtyAddStep1)
        val next = app.view<View>(R.id.realtyAddStep2)
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

        // A finger drags the form up, slowly, to where the next header covers 10px of the pinned one.
        val target = scroll.scrollY + top(next) - top(scroll) - first.height + 10
        val x = scroll.width / 2f
        var y = top(scroll) + scroll.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, time: Long) {
            val event = MotionEvent.obtain(start, time, action, x, y, 0)
            app.activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start)
        // Past the touch slop first: from there on the form follows the finger pixel for pixel.
        y -= ViewConfiguration.get(scroll.context).scaledTouchSlop + 1
        send(MotionEvent.ACTION_MOVE, start + 16)
        val step = (target - scroll.scrollY) / 20f
        for (i in 2..21) { y -= step; send(MotionEvent.ACTION_MOVE, start + i * 16L) }
        y -= target - scroll.scrollY
        send(MotionEvent.ACTION_MOVE, start + 22 * 16L)
        send(MotionEvent.ACTION_MOVE, start + 22 * 16L + 300)
        send(MotionEvent.ACTION_UP, start + 22 * 16L + 300)
        assertEquals(target, scroll.scrollY)

        // The window's frames, drawn as a device draws them, run the form's smooth scroll.
        val decor = app.activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(80) { app.idle(16); decor.draw(frame) }
        assertEquals(first.height, top(next) - top(scroll))
    }

    @Test
    fun stepsPopupFlagsMissingPrice() {
        app.click(fillFormAndConfirmPhone(price = null))

        // Publishing stops and opens the steps pop-up; the step in error shows a warning for its number.
        val popup = app.awaitFragment<RealtyAddFragment>().stepsPopup
        app.awaitTrue("steps pop-up") { popup.isShowing }
        val list = popup.listView!!
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as TextView }
        assertEquals(listOf("Price"), rows.filter { it.compoundDrawablesRelative[0] != null }.map { it.text.trim().toString() })
    }

    private fun photo() = File.createTempFile("photo", ".png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }

    /**
     * Opens the add form as an apartment, drags the photo step's Add into the form's upper part,
     * touches it and picks [files] in the system photo picker, after [whilePicking].
     */
    private fun pickPhotos(files: List<File>, whilePicking: () -> Unit = {}) {
        openAddForm()
        app.touch(app.view<View>(R.id.checkRealtyAddTypeApartment))
        app.pause(600)
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        val scroll = app.view<View>(R.id.scrollRealtyAdd)
        val add = dragTo(app.view(R.id.btnRealtyAddPhotoAdd))
        app.drag(scroll, dy = top(scroll) + scroll.height / 4f - top(add))
        app.touch(add)
        whilePicking()
        returnFromPicker(files)
    }

    /** The system photo picker, opened last, returns [files]. */
    private fun returnFromPicker(files: List<File>) {
        val picked = Intent().apply {
            clipData = ClipData.newRawUri(null, Uri.fromFile(files[0])).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        }
        shadowOf(app.activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, picked) }
    }

    private fun card(position: Int): View = app.view<RecyclerView>(R.id.rvRealtyAddPhotosGrid).findViewHolderForAdapterPosition(position)!!.itemView

    /** The first photo, saved while the later ones still upload, is deleted by its Delete at once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aSavedPhotoIsDeletedWhileTheNextOnesUpload() {
        pickPhotos(List(4) { photo() })
        val delete = app.await("first photo saved, the last still uploading") {
            card(0).requireViewById<View>(R.id.btnItemRealtyAddImageDelete).takeIf { it.isEnabled && card(3).requireViewById<View>(R.id.loadingItemRealtyAddImage).isVisible }
        }
        val first = app.server.store.forms.values.single().images.first()
        app.touch(delete)
        app.awaitTrue("first photo deleted") { first !in app.server.store.forms.values.single().images }
    }

    /**
     * The second photo, held and dragged onto the third one's place, swaps with it; Delete on the
     * card now in the second place deletes the third photo shown there.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun deleteAfterADragDeletesThePhotoShownThere() {
        pickPhotos(List(3) { photo() })
        val images = app.server.store.forms.values.single().images
        app.awaitTrue("photos uploaded") { images.count { it.bytes != null } == 3 }
        app.pause(1500)
        val (first, second) = images.toList()
        val picture = dragTo(card(1)).requireViewById<View>(R.id.ivItemRealtyAddImage)
        val delete = card(1).requireViewById<View>(R.id.btnItemRealtyAddImageDelete).let { button ->
            IntArray(2).also(button::getLocationInWindow).let { floatArrayOf(it[0] + button.width / 2f, it[1] + button.height / 2f) }
        }

        // A long press picks the photo up; the finger moves a column and a quarter to the right and lifts.
        val at = IntArray(2).also(picture::getLocationInWindow)
        val dx = (card(2).left - card(1).left) * 1.25f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, fraction: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, at[0] + picture.width / 2f + dx * fraction, at[1] + picture.height / 2f, 0)
            app.activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        app.idle(ViewConfiguration.getLongPressTimeout() + 200L)
        for (i in 1..20) { send(MotionEvent.ACTION_MOVE, i / 20f); app.idle(16) }
        send(MotionEvent.ACTION_UP, 1f)
        app.pause(300)

        app.touchAt(delete[0], delete[1])
        app.awaitTrue("a photo deleted") { images.size == 2 }
        assertEquals(listOf(first, second), images)
    }

    /** With the backend out of reach, photos that can't be saved are reported, and the next one is still tried: the uploads end. */
    @Test
    fun photosThatCannotBeSavedAreReported() {
        pickPhotos(List(2) { photo() }) { app.server.stop() }
        app.await("error shown") { app.findText("Something went wrong. Try again.") }
        val model = app.awaitFragment<RealtyAddFragment>().viewModel
        app.awaitTrue("uploads ended") { !model.isPhotosInUploadingProcess.value }
    }

    /** A photo whose upload fails (an empty file) is reported, and the next one still uploads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoThatFailsToUploadIsReported() {
        pickPhotos(listOf(File.createTempFile("empty", ".jpg"), photo()))
        app.await("error shown") { app.findText("Something went wrong. Try again.") }
        app.awaitTrue("the next photo uploaded") { app.server.store.forms.values.single().images.count { it.bytes != null } == 1 }
    }
}
