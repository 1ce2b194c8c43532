/*
 * Extension helpers for the UI layer. They convert between dp and px using the system display
 * density, collect flows tied to a lifecycle, and read a stored preference with a fallback. They
 * also share text through a chooser, turn a deep link into a short dynamic link before sharing it,
 * check which product target the build is for, and format area values without trailing zeros.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlato.ksprefs.KsPrefs
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.logger.logError
import com.jalvomex.sdk.service.deeplink.dynamicLinksConstants
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kotlin.math.roundToInt

/**
 * Density comes from Resources.getSystem(), not from an activity context. For example, 10 at
 * density 2.75 gives 27.5, which roundToInt rounds to 28.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
fun Float.toDp(): Float = this / Resources.getSystem().displayMetrics.density

inline fun <T> Flow<T>.observe(owner: LifecycleOwner, crossinline action: (T) -> Unit) = owner
    .lifecycleScope
    .launchWhenResumed {
        // The block runs only while the owner is resumed: collection pauses at other times and is
        // cancelled when the lifecycle is destroyed.
        collect { action(it) }
    }

// Handles the first emitted value, then cancels the collecting scope
inline fun <T> Flow<T>.observeOnce(owner: LifecycleOwner, crossinline action: (T) -> Unit) = owner
    .lifecycleScope
    .launchWhenResumed {
        collect {
            action(it)
            cancel()
        }
    }

// Falls back to the default and clears the prefs when the stored value can't be read
inline fun <reified T : Any> KsPrefs.loadInitialOrDefault(
    key: String,
    serializer: KSerializer<T>? = null,
    default: T,
): T = if (exists(key)) {
    runCatching {
        if (serializer != null) {
            // With a serializer, the value is read as a JSON string and decoded into T. Without
            // one, it is pulled directly as T.
            Json.decodeFromString(
                serializer,
                pull(key, String::class)
            ) ?: pull(key, T::class)
        } else pull(key, T::class)
    }
        .getOrElse {
            // Any failure while reading or decoding clears the prefs before falling back, so a bad
            // value is not read again.
            clear()
            default
        }
} else default

fun Fragment.openShareIntent(uri: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, uri)
        }
        // If no activity can handle the chooser, the exception is logged and not rethrown.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    } catch (e: Exception) {
        logError("Exception while sharing $e")
    }
}

fun Fragment.shareDeepLink(deepLinkUrl: String?) {
    // A null or blank URL returns at once and sends no link request.
    if (deepLinkUrl.isNullOrBlank()) {
        return
    }
    Firebase.dynamicLinks.shortLinkAsync {
        link = Uri.parse(deepLinkUrl)
        // The domain prefix and the app parameters below all come from the build's product
        // environment.
        domainUriPrefix = BuildConfig.PRODUCT_ENV.dynamicLinksConstants.linkPrefix

        androidParameters(BuildConfig.PRODUCT_ENV.dynamicLinksConstants.androidPackageName) {
            minimumVersion = BuildConfig.PRODUCT_ENV.dynamicLinksConstants.androidMinBuild
        }

        iosParameters(BuildConfig.PRODUCT_ENV.dynamicLinksConstants.iosBundleId) {
            appStoreId = BuildConfig.PRODUCT_ENV.dynamicLinksConstants.iosAppStoreId
            minimumVersion = BuildConfig.PRODUCT_ENV.dynamicLinksConstants.iosMinVersion
        }
    }
        .addOnSuccessListener { shortLinkResult ->
            if (!isAdded) return@addOnSuccessListener
            // The success listener stops early if the fragment is no longer added. A null short
            // link shares nothing.
            shortLinkResult.shortLink?.toString()?.let {
                logDebug("Share link: $it")
                // The short link is put into the sharing_formatter string before the text is
                // shared.
                val shareText = getString(R.string.sharing_formatter).format(it)
                openShareIntent(shareText)
            }
        }
        .addOnFailureListener {
            logError("Failure sharing link: $it")
        }
}

fun isJalvomexTarget() = BuildConfig.PRODUCT_ENV is ProductEnv.Jalvomex

fun isLunTarget() = BuildConfig.PRODUCT_ENV is ProductEnv.Lun

/**
 * Strips trailing zeros and a bare dot from the decimal form: 12.50 gives "12.5" and 3.0 gives
 * "3".
 */
fun Double.trim() = this.toString().run {
    if (contains(".")) {
        trimEnd('0').run {
            if (endsWith(".")) removeSuffix(".")
            else this
        }
    } else this
}

/**
 * The receiver is the format pattern. A null area gives null, while "%s" with 45.0 gives "45".
 */
fun String.formatArea(area: Double?) = area?.let {
    String.format(this, it.trim())
}
