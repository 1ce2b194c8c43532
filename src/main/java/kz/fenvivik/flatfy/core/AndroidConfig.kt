/*
 * Implements PlatformConfig with values fixed when the object is built; besides the build fields,
 * osVersion is the device's user-visible Android release string rather than its API level.
 */
package kz.fenvivik.flatfy.core

import android.os.Build

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.config.PlatformConfig

import kz.fenvivik.flatfy.BuildConfig

/**
 * Version, build number and the API and product environments come from build configuration
 * fields.
 */
class AndroidConfig : PlatformConfig {
    override val apiEnv: ApiEnv = BuildConfig.API_ENV
    /**
     * Starts false and can be changed only from inside this class.
     */
    override var isDebug: Boolean = false
        private set

    override val version: String = BuildConfig.VERSION_NAME

    override val buildNumber: Int = BuildConfig.VERSION_CODE

    override val osVersion: String = Build.VERSION.RELEASE
    override val productEnv: ProductEnv = BuildConfig.PRODUCT_ENV
    override val lastVersionWithWhatsNew: String? = BuildConfig.LAST_VERSION_WITH_WHATS_NEW
}
