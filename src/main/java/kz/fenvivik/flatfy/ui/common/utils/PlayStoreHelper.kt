/*
 * Opens this app's store listing. The package id comes from the build's product environment.
 * openStorePage first checks whether the Play Store app is installed. If it is, it uses a
 * market-scheme link aimed at that app; otherwise it uses a web link. Failures in either step are
 * recorded to Crashlytics and are not thrown.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.logger.logError

import kz.fenvivik.flatfy.BuildConfig

object PlayStoreHelper {

    private const val PACKAGE_NAME_JALVOMEX = "kz.fenvivik.flatfy"
    private const val PACKAGE_NAME_LUN = "com.lun.mylun"

    /**
     * The when has no else, so it compiles only while these two cases cover every ProductEnv.
     */
    val packageName = when (BuildConfig.PRODUCT_ENV) {
        is ProductEnv.Jalvomex -> PACKAGE_NAME_JALVOMEX
        is ProductEnv.Lun -> PACKAGE_NAME_LUN
    }

    fun openStorePage(context: Context) {
        var marketFound = false
        // Find whether Google Play store is present on device
        val marketUri = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            marketFound = true
            "market://details?id="
        } catch (e: PackageManager.NameNotFoundException) {
            Firebase.crashlytics.recordException(e)
            "https://play.google.com/store/apps/details?id="
        }

        // Open the store page, in the Google Play app if present
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(marketUri + packageName)
            if (marketFound) {
                // Pinning the package stops other apps that handle market links from taking the
                // intent.
                intent.setPackage("com.android.vending")
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logError("Can't open Store page $packageName: $e")
            Firebase.crashlytics.recordException(e)
        }
    }
}
