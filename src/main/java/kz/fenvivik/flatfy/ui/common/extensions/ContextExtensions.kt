/*
 * Extension helpers that read resources, display sizes and placeholder drawables from a Context or
 * View, plus a few user actions: copying text with a snackbar, checking for and opening WhatsApp,
 * a looping skeleton color animation, and opening a Google Maps URL. Most View variants just
 * forward to their context's version, so the nullable-Context defaults (empty string, color 0,
 * dimension 0F) apply to them too. The two launching actions catch ActivityNotFoundException and
 * record or log it instead of crashing.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError

import kotlin.random.Random

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions

import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * A null context or null resources yields an empty string through orEmpty.
 */
fun Context?.quantityString(@PluralsRes stringRes: Int, quantity: Int) =
    this?.resources?.getQuantityString(stringRes, quantity).orEmpty()

/**
 * A null context gives 0, which as an ARGB int is fully transparent black.
 */
fun Context?.color(@ColorRes colorRes: Int): Int = this?.let { ContextCompat.getColor(it, colorRes) } ?: 0

/**
 * A null context gives a ColorStateList of the single color 0 for every state, like color().
 */
fun Context?.colorStateList(@ColorRes colorRes: Int): ColorStateList =
    this?.let { ContextCompat.getColorStateList(this, colorRes) } ?: ColorStateList(
        arrayOf(IntArray(0)), intArrayOf(0)
    )

fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * Null context gives 0, matching the other nullable helpers.
 */
fun Context?.integer(@IntegerRes intRes: Int): Int = this?.resources?.getInteger(intRes) ?: 0

fun Context?.dimen(@DimenRes dimenRes: Int): Float = this?.resources?.getDimension(dimenRes) ?: 0F

/**
 * A ColorDrawable of mid_grey with its default alpha.
 */
fun Context.colorPlaceholder() = ColorDrawable(color(R.color.mid_grey))

/**
 * Returns the random-alpha placeholder from the context, not the plain one above.
 */
fun View.colorPlaceholder() = context.alphaImgPlaceholder()

/**
 * Each call builds a new mid_grey drawable with its own random alpha.
 */
fun Context.alphaImgPlaceholder() = colorPlaceholder().apply {
    // The upper bound is exclusive, so alpha is 13 to 51 out of 255, about 5 to 20 percent
    // opacity.
    alpha = Random.nextInt(13, 52)
}

fun View.alphaImgPlaceholder() = context.alphaImgPlaceholder()

/**
 * Reads resource display metrics, which can differ from the window bounds the View variant uses.
 */
fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

fun View.quantityString(@PluralsRes stringRes: Int, quantity: Int): String = context.quantityString(stringRes, quantity)

fun View.getString(@StringRes stringRes: Int): String = context.getString(stringRes)

fun View.color(@ColorRes colorRes: Int) = context.color(colorRes)

fun View.colorStateList(@ColorRes colorRes: Int): ColorStateList = context.colorStateList(colorRes)

fun View.drawable(@DrawableRes drawableRes: Int): Drawable? = context.drawable(drawableRes)

fun View.integer(@IntegerRes intRes: Int): Int = context.integer(intRes)

fun View.dimen(@DimenRes dimenRes: Int): Float = context.dimen(dimenRes)

/**
 * On API R and later the current window bounds are used; earlier versions fill outMetrics from the
 * default display, so outMetrics is only read in that branch.
 */
fun View.getDisplayWidth(): Int {
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    return if (ApiVersions.isAtLeastR()) {
        val bounds = manager.currentWindowMetrics.bounds
        bounds.width()
    } else {
        @Suppress("DEPRECATION")
        manager.defaultDisplay.getMetrics(outMetrics)
        outMetrics.widthPixels
    }
}

/**
 * Same branching as getDisplayWidth, returning the height instead.
 */
fun View.getDisplayHeight(): Int {
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    return if (ApiVersions.isAtLeastR()) {
        val bounds = manager.currentWindowMetrics.bounds
        bounds.height()
    } else {
        @Suppress("DEPRECATION")
        manager.defaultDisplay.getMetrics(outMetrics)
        outMetrics.heightPixels
    }
}

/**
 * The clip is set before the snackbar, so a failure in showing the snackbar never undoes the copy.
 */
fun View.copyToClipboard(text: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("Copied text", text)
    clipboardManager.setPrimaryClip(clipData)
    try {
        val snackBar = Snackbar.make(this, "", Snackbar.LENGTH_SHORT)
            .apply {
                // Anchoring to the calling view places the snackbar relative to it.
                anchorView = this@copyToClipboard
            }
    val snackBarView: View = (snackBar.view) as Snackbar.SnackbarLayout
    // Reaches into the snackbar's view tree: its first child is the SnackbarContentLayout, whose
    // first child is the message TextView; a different tree makes a cast throw, which the catch
    // below handles.
    val textView: TextView = (snackBarView as Snackbar.SnackbarLayout).getChildAt(0)
        .let { it as SnackbarContentLayout }.getChildAt(0) as TextView
    // Only the start drawable is set; 0 clears the other three positions.
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        R.drawable.ic_done, 0, 0, 0
    )
    textView.compoundDrawablePadding = 12.toPx()
    textView.setText(R.string.link_copied)
    snackBar.show()
    } catch (e: Exception) {
        // Fall back to a plain snackbar if the layout structure differs
        showSnack(R.string.link_copied)
    }
}

/**
 * getPackageInfo throws when the package is absent, and any exception at all is treated as not
 * installed.
 */
fun Context.isWhatsAppInstalled(): Boolean =
    try {
        packageManager.getPackageInfo("com.whatsapp", android.content.pm.PackageManager.GET_ACTIVITIES)
        true
    }
    catch (e: Exception) { false }

/**
 * The caller must start and later cancel the returned animator, since it repeats forever.
 */
fun Context.createSkeletonAnimation(updateListener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
    val colorFrom: Int = color(R.color.stroke)
    val colorTo: Int = color(R.color.skeleton_end)
    // ArgbEvaluator blends each channel, so values pass through intermediate colors rather than
    // jumping.
    return ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).also {
        it.duration = 500
        // With REVERSE and INFINITE it runs stroke to skeleton_end and back, 500 ms each way,
        // after a 500 ms initial delay.
        it.repeatMode = ObjectAnimator.REVERSE
        it.repeatCount = ObjectAnimator.INFINITE
        it.startDelay = 500
        it.addUpdateListener(updateListener)
    }
}

fun Activity.openWhatsApp(phone: String){
    val sendIntent = Intent()
    with(sendIntent) {
        action = Intent.ACTION_VIEW
        // Restricting the package means only WhatsApp can handle the intent; without it installed,
        // startActivity throws.
        setPackage("com.whatsapp")
        data = Uri.parse("https://api.whatsapp.com/send?phone=${phone}")
    }
    try {
        startActivity(sendIntent)
    } catch (e: ActivityNotFoundException) {
        // The failure goes to Crashlytics and the user sees nothing.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun BaseFragment.openMapsIntent(coordinates: LngLatDefinable?, address: String?) {
    val builder = Uri.Builder()
    builder.scheme("https")
        .authority("www.google.com")
        .appendPath("maps")
    if (coordinates != null) {
        builder.appendPath("dir")
        // Appending an empty segment produces the trailing slash before the query string.
        builder.appendPath("")
            .appendQueryParameter("api", "1")
            .appendQueryParameter(
                "destination",
                "${coordinates.lat.value}" + " , " + "${coordinates.lng.value}"
            )
            .appendQueryParameter(
                "query",
                "${coordinates.lat.value}" + ", " + "${coordinates.lng.value}"
            )
    } else {
        builder.appendPath("search")
        builder.appendPath("")
            .appendQueryParameter("api", "1")
            .appendQueryParameter("query", address)
    }
    val url = builder.build()
    val intent = Intent(Intent.ACTION_VIEW)
        .apply {
        data = url
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // With no app able to view the URL, the error is logged and nothing opens.
        logError(e.toString())
    }

}
