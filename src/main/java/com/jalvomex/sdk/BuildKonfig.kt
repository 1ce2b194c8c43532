/*
 * Exposes the SDK version string as a module-internal constant.
 */
package com.jalvomex.sdk

internal object BuildKonfig {
    val sdkVersion: String = "1.0.0"
}
