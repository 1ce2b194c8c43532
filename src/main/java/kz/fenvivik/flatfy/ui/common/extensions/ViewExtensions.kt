/*
 * Extension helpers for Android views, contexts and constraint sets: visibility switches,
 * size-with-margin properties, toasts and snackbars, keyboard control, context unwrapping,
 * lifecycle-bound delayed work, click debouncing, a popup tooltip, a parent lookup, phone input
 * filtering, ConstraintSet shorthands and Coil image loading. The helpers hold no shared state
 * apart from the pixel constants below and the view tag that the debounced click listener writes.
 * Most are single calls. The tooltip is the one multi-step flow: it builds its views, waits for
 * the text to be laid out, then shows a popup under the anchor.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope

import coil.load
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.JalvomexTooltipDrawable

/**
 * Top-level values, so each conversion runs once when this file's class is initialized; the
 * f-suffixed ones keep Float precision for drawing code.
 */
val dp48 = 48.toPx()
val dp24 = 24.toPx()
val dp16 = 16.toPx()
val dp12 = 12.toPx()
val dp8 = 8.toPx()
val dp4 = 4.toPx()
val dp2 = 2.toPx()
val dp1 = 1.toPx()
val dp6f = 6f.toPx()
val dp4f = 4f.toPx()
val dp2f = 2f.toPx()
val dp1f = 1f.toPx()

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Only MarginLayoutParams carry margins; any other layout params add 0. Example: height 100 with
 * top margin 8 and bottom margin 4 gives 112.
 */
val View.heightWithBounds: Int
    get() = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

val View.widthWithBounds: Int
    get() = width + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

fun View.showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, text, length).show()
}

/**
 * The empty "OK" action only adds a button, and tapping an action dismisses a Snackbar.
 */
fun View.showSnack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, messageRes, length).setAction("OK") {}.show()
}

fun View.showSnack(message: String, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, length).setAction("OK") {}.show()
}

/**
 * A failure inside the system service lookup is swallowed and false is returned; the finally block
 * still clears focus on inputViewFocused, on both the success and the failure path.
 */
fun View.hideKeyboard(inputViewFocused: View = this): Boolean {
    try {
        val im: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return im.hideSoftInputFromWindow(applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (ignored: RuntimeException) {
    } finally {
        inputViewFocused.clearFocus()
    }
    return false
}

fun EditText.showKeyboard() {
    // Focus is requested first because showSoftInput targets a view that should hold input focus;
    // SHOW_IMPLICIT marks the request as not forced by the user.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideIme() {
    // Hides the keyboard through the window insets controller rather than InputMethodManager, then
    // drops focus so a focused field does not keep the cursor.
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.hide(WindowInsetsCompat.Type.ime())
    currentFocus?.clearFocus()
}


/**
 * Returns the [Activity] from the current [Context].
 *
 * If this [Context] doesn't wrap one, null is returned.
 *
 * @return An [Activity] from the current [Context], or null
 */
tailrec fun Context.getActivity(): Activity? {
    // Each step unwraps one ContextWrapper layer; a context that is neither an Activity nor a
    // wrapper ends the walk with null.
    return if (this is Activity) {
        this
    } else {
        (this as? ContextWrapper)?.baseContext?.getActivity()
    }
}

/**
 * Posts an [action] on the main UI thread within the coroutine scope of the
 * view's lifecycle owner, so it is cancelled when that lifecycle is destroyed.
 *
 * @param delayMillis Delay before the action starts (default 0L)
 * @param action Suspend-able lambda code block to perform.
 * @return The launched [Job], or null if the view has no lifecycle owner
 */
fun View.postOnLifecycle(delayMillis: Long = 0L, action: suspend () -> Unit): Job? {
    // The owner is looked up at call time, so a view that has no lifecycle owner in its tree at
    // that moment gets null and the action never runs.
    val owner = this.findViewTreeLifecycleOwner()
    return owner?.lifecycle?.coroutineScope?.launch {
        delay(delayMillis)
        action()
    }
}

// The view's tag holds the time until which further clicks are ignored.
fun <T : View> T.setDebounceOnClick(debounceTime: Long = 500L, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // A click is accepted when the stored deadline has passed or equals now. Example: with
            // 500 ms, a click at t=1000 sets the tag to 1500; a click at 1200 is ignored and a
            // click at 1500 runs block.
            if (tag == null || tag as Long <= System.currentTimeMillis()) {
                tag = System.currentTimeMillis() + debounceTime
                block(this@setDebounceOnClick)
            }
        }
    })
}

fun View.showTooltip(@StringRes textId: Int) {
    // Resolves the text and delegates, so both overloads build the same popup.
    val text = getString(textId)
    showTooltip(text)
}

fun View.showTooltip(text: String) {
    val content = JalvomexTooltipDrawable.create(this)
    val arrow = ImageView(context).apply {
        // Inside apply these padding getters read the new ImageView's own padding, so only its
        // bottom padding changes, to dp8.
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, dp8)
        scaleType = ImageView.ScaleType.FIT_XY
    }
    val textView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        setPaddingRelative(dp12, dp12, dp12, dp8)
        this.text = text
        setTextColor(colorStateList(R.color.text_white_tint))
    }
    // A freshly built view is usually not laid out yet, so its height is taken from the first
    // layout pass. The listener removes itself, so the minimum height is set once.
    if (textView.isLaidOut && !textView.isLayoutRequested) {
        content.setMinHeight(textView.height)
    } else {
        textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                content.setMinHeight(v.height)
            }
        })
    }
    // The FrameLayout stacks the text view over the image view that shows the drawable.
    val contentView = FrameLayout(context).apply {
        addView(arrow)
        addView(textView)
    }
    // The window is not focusable, so key and IME input stay with the window underneath; touches
    // outside the popup can dismiss it.
    val tooltipWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isOutsideTouchable = true
        isFocusable = false
    }
    arrow.setImageDrawable(content)
    // Anchors the popup below this view, aligned to its start edge by default.
    tooltipWindow.showAsDropDown(this)
}

// Walks up the hierarchy to a CoordinatorLayout or the content FrameLayout;
// otherwise returns the outermost other FrameLayout found on the way.
fun View?.findSuitableParent(): ViewGroup? {
    // A null receiver passes once through the loop, matches no branch and returns null.
    var view: View? = this
    var fallback: ViewGroup? = null
    do {
        when (view) {
            is CoordinatorLayout -> return view
            is FrameLayout -> {
                // android.R.id.content marks the activity's content frame, which ends the search
                // at once.
                if (view.id == android.R.id.content) {
                    return view
                } else {
                    fallback = view
                }
            }
        }
        if (view != null) {
            val parent = view.parent
            view = if (parent is View) parent else null
        }
    } while (view != null)
    return fallback
}

fun EditText.setPhoneDigitsInput() {
    inputType = InputType.TYPE_CLASS_NUMBER
    // Only digits, space, plus, hyphen and parentheses can be typed through this key listener.
    keyListener = DigitsKeyListener.getInstance("0123456789 +-()")
}

/**
 * Each shorthand links a side of view id1 to a side of id2 (a view id or ConstraintSet.PARENT_ID);
 * margin is passed straight to connect in pixels.
 */
fun ConstraintSet.topToTop(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.TOP, id2, ConstraintSet.TOP, margin)
}

fun ConstraintSet.topToBottom(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.TOP, id2, ConstraintSet.BOTTOM, margin)
}

fun ConstraintSet.bottomToBottom(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.BOTTOM, id2, ConstraintSet.BOTTOM, margin)
}

fun ConstraintSet.bottomToTop(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.BOTTOM, id2, ConstraintSet.TOP, margin)
}

fun ConstraintSet.startToStart(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.START, id2, ConstraintSet.START, margin)
}

fun ConstraintSet.startToEnd(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.START, id2, ConstraintSet.END, margin)
}

fun ConstraintSet.endToEnd(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.END, id2, ConstraintSet.END, margin)
}

fun ConstraintSet.endToStart(id1: Int, id2: Int, margin: Int = 0) {
    connect(id1, ConstraintSet.END, id2, ConstraintSet.START, margin)
}

/**
 * Display height in px, as [getDisplayHeight] measures it.
 */
val View.displayHeight: Int
    get() = getDisplayHeight()

/**
 * Loads [data] (url, file, drawable...) into the image with Coil.
 */
fun ImageView.loadCoil(data: Any?, builder: ImageRequest.Builder.() -> Unit = {}): Disposable =
    load(data, builder = builder)
